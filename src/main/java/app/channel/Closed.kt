/*
 * Marker node that ends a closed channel and keeps the close cause. Its resume methods do nothing,
 * and getResult returns the marker itself.
 */
package app.channel

import common.LinkedListNode
import common.Symbol

class Closed<E>(@JvmField val closeCause: Throwable?) : SendOperation<E>() {
    override fun tryResume(element: E, otherOp: LinkedListNode.Operation?): Symbol? = null

    override fun completeResume(element: E) = Unit

    override fun getResult(): Any = this

    override fun resumeWith(closed: Closed<*>) = Unit

    override fun toString(): String = "Closed[$closeCause]"
}
