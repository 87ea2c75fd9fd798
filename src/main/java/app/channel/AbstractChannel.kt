package app.channel

import common.LinkedListNode

/** The part of a channel that keeps the waiting receivers and the closed state; */
abstract class AbstractChannel<E>(
    @JvmField protected val onUndeliveredElement: ((E) -> Unit)?
) {
    // Waiting receivers in arrival order, then the Closed token once the channel is closed.
    private val queue = LinkedListNode()

    protected abstract val bufferDebugString: String
    protected abstract val isBufferFull: Boolean
    abstract val isEmpty: Boolean

    /** The Closed token once the channel is closed, else null. */
    protected val closedForSend: Closed<*>?
        get() = queue.prevNode as? Closed<*>

    /** Hands the element to a waiting receiver or buffers it; OFFER_SUCCESS or the Closed token. */
    abstract fun offer(element: E): Any

    /** The buffered element, removed; POLL_FAILED or the Closed token when there is none. */
    abstract fun poll(): Any?

    /** Queues a waiting receiver; false once the channel is closed. */
    open fun addReceiver(receive: SendOperation<in E>): Boolean {
        if (closedForSend != null) return false
        queue.addLast(receive)
        return true
    }

    /** Removes and returns the first waiting receiver; the Closed token stays where it is. */
    @Suppress("UNCHECKED_CAST")
    protected fun takeFirstReceived(): SendOperation<in E>? {
        val first = queue.nextNode as? SendOperation<in E> ?: return null
        if (first !is Closed<*>) first.remove()
        return first
    }

    /** Closes the channel; the waiting receivers are resumed with the Closed token. */
    fun close(cause: Throwable? = null): Boolean {
        if (closedForSend != null) return false
        val closed = Closed<E>(cause)
        while (true) {
            val receive = takeFirstReceived() ?: break
            receive.resumeWith(closed)
        }
        queue.addLast(closed)
        return true
    }

    override fun toString(): String = "${javaClass.simpleName}{$bufferDebugString}"
}
