/*
 * Tests a conflated channel. A new offer replaces the buffered element and passes the old one to
 * the undelivered handler, and a handler failure still keeps the new element. A waiting receiver
 * gets the element directly. After close, offer and poll return the same closed token, which also
 * reaches waiting receivers.
 */
package app.channel

import common.LinkedListNode
import common.Symbol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ConflatedChannelTest {

    /**
     * A fake waiting receiver that always accepts: it records delivered elements and the close
     * token it was resumed with.
     */
    private class Receiver : SendOperation<String>() {
        val received = mutableListOf<String>()
        var closedWith: Closed<*>? = null

        override fun tryResume(element: String, otherOp: LinkedListNode.Operation?) = Symbol("RESUMED")
        override fun completeResume(element: String) {
            received += element
        }
        override fun resumeWith(closed: Closed<*>) {
            closedWith = closed
        }
    }

    @Test
    fun offerReplacesTheBufferedElementAndHandsTheOldOneOn() {
        val undelivered = mutableListOf<String>()
        val channel = ConflatedChannel<String> { undelivered += it }

        assertSame(OFFER_SUCCESS, channel.offer("a"))
        assertSame(OFFER_SUCCESS, channel.offer("b"))

        assertEquals(listOf("a"), undelivered)
        assertEquals("b", channel.poll())
        assertTrue(channel.isEmpty)
        assertSame(POLL_FAILED, channel.poll())
    }

    @Test
    fun theNewElementStaysWhenTheHandlerThrows() {
        val channel = ConflatedChannel<String> { throw IllegalStateException("handler $it") }
        channel.offer("a")

        // The handler's exception for the old element "a" reaches the caller of offer, yet "b" is
        // still buffered afterwards.
        val error = assertThrows(IllegalStateException::class.java) { channel.offer("b") }

        assertEquals("handler a", error.message)
        assertEquals("b", channel.poll())
    }

    @Test
    fun aWaitingReceiverIsServedBeforeTheBuffer() {
        val channel = ConflatedChannel<String>(null)
        val receiver = Receiver()
        channel.addReceiver(receiver)

        assertSame(OFFER_SUCCESS, channel.offer("a"))

        assertEquals(listOf("a"), receiver.received)
        // Nothing is buffered, because the element went straight to the receiver.
        assertSame(POLL_FAILED, channel.poll())
    }

    @Test
    fun aClosedChannelAnswersWithItsToken() {
        val channel = ConflatedChannel<String>(null)
        val receiver = Receiver()
        channel.addReceiver(receiver)
        channel.close()

        val closed = channel.offer("a")

        assertTrue(closed is Closed<*>)
        assertSame(closed, receiver.closedWith)
        assertSame(closed, channel.poll())
    }
}
