/*
 * Queued send node; result defaults to OFFER_SUCCESS, resumeWith receives closing.
 */
package app.channel

import common.LinkedListNode

abstract class SendOperation<E> : LinkedListNode(), ChannelOffer<E> {
    override fun getResult(): Any = OFFER_SUCCESS

    abstract fun resumeWith(closed: Closed<*>)
}
