/*
 * Channel that buffers at most one element: each offer overwrites the stored value unless a
 * waiting receiver takes it directly, and poll empties the slot. Reads and writes of state and the
 * receiver queue go through one ReentrantLock, while a matched receiver is resumed after the lock
 * is released.
 */
package app.channel

import common.callUndeliveredElementCatchingException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

open class ConflatedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {
    @JvmField
    val lock = ReentrantLock()
    @JvmField
    var state: Any? = EMPTY

    override val bufferDebugString: String get() = "(value=$state)"

    /**
     * Never full, because offer replaces the stored value instead of waiting.
     */
    final override val isBufferFull: Boolean get() = false
    /**
     * EMPTY is a sentinel compared by identity, so a stored null still counts as a value.
     */
    final override val isEmpty: Boolean get() = state === EMPTY

    @Suppress("UNCHECKED_CAST")
    override fun offer(element: E): Any {
        val receive = lock.withLock {
            // On a closed channel the close token is returned before state or receivers are
            // touched.
            closedForSend?.let { return it }
            if (state === EMPTY) {
                // let's try to find a waiting receiver (that is not closed)
                while (true) {
                    val receive = takeFirstReceived() ?: break // no waiting receivers
                    if (receive is Closed<*>) return receive
                    // A non-null token means the receiver accepted; it is finished outside the
                    // lock by completeResume.
                    if (receive.tryResume(element, null) != null) return@withLock receive // hand it over outside the lock
                }
            }
            // The replaced value goes to onUndeliveredElement, and any exception it produced is
            // thrown only after the new element is stored.
            val previous = when {
                state === EMPTY -> null
                else -> onUndeliveredElement?.callUndeliveredElementCatchingException(state as E, null)
            }
            state = element // record it
            previous?.let { throw it } // but throw exception if the replaced state failed in onUndeliveredElement
            return OFFER_SUCCESS
        }
        receive.completeResume(element)
        return receive.getResult()
    }

    override fun addReceiver(receive: SendOperation<in E>): Boolean = lock.withLock {
        super.addReceiver(receive)
    }

    override fun poll(): Any? {
        var previous: Any?
        lock.withLock {
            previous = state
            // An empty slot yields the close token if closed, else POLL_FAILED.
            if (previous === EMPTY) return closedForSend ?: POLL_FAILED
            state = EMPTY
        }
        return previous
    }
}
