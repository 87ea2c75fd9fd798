package flows

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** A flow of one-off events: each value goes to the collectors present when it is sent. */
interface EventFlow<T> : Flow<T>

/** An EventFlow that is sent to by setting value. */
class MutableEventFlow<T> private constructor(
    private val events: MutableSharedFlow<T>
) : EventFlow<T>, Flow<T> by events {

    constructor() : this(MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST))

    /** The last value sent; setting it sends the new value. */
    var value: T? = null
        set(value) {
            field = value
            if (value != null) events.tryEmit(value)
        }
}
