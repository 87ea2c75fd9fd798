/*
 * Base for a channel whose queue is a circular linked list of waiting receivers. Once the channel
 * is closed, a Closed marker sits at the tail. Receivers join the tail through addReceiver until
 * the channel closes. close resumes and removes each waiting receiver with a new Closed token,
 * then appends that token so later checks see the channel as closed.
 */
package app.channel

import common.LinkedListNode

abstract class AbstractChannel<E>(
    @JvmField protected val onUndeliveredElement: ((E) -> Unit)?
) {
    private val queue = LinkedListNode()

    protected abstract val bufferDebugString: String
    protected abstract val isBufferFull: Boolean
    abstract val isEmpty: Boolean

    /**
     * Closed is appended last, so the tail node shows whether the channel is closed.
     */
    protected val closedForSend: Closed<*>?
        get() = queue.prevNode as? Closed<*>

    abstract fun offer(element: E): Any

    abstract fun poll(): Any?

    open fun addReceiver(receive: SendOperation<in E>): Boolean {
        if (closedForSend != null) return false
        queue.addLast(receive)
        return true
    }

    @Suppress("UNCHECKED_CAST")
    protected fun takeFirstReceived(): SendOperation<in E>? {
        val first = queue.nextNode as? SendOperation<in E> ?: return null
        // A Closed head is returned but left in place so the channel stays closed.
        if (first !is Closed<*>) first.remove()
        return first
    }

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
