/*
 * Linked-list node for a waiting receive, offered in two steps, then read.
 */
package app.channel

import common.LinkedListNode
import common.Symbol

abstract class ReceiveOperation : LinkedListNode() {
    abstract fun tryOffer(otherOp: LinkedListNode.Operation?): Symbol?
    abstract fun completeOffer()

    abstract fun getResult(): Any?
}
