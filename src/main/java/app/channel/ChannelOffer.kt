/*
 * Lets a waiting party take an element: tryResume first, then completeResume, then getResult.
 */
package app.channel

import common.LinkedListNode
import common.Symbol

interface ChannelOffer<in E> {
    fun tryResume(element: E, otherOp: LinkedListNode.Operation?): Symbol?
    fun completeResume(element: E)
    fun getResult(): Any
}
