package flows

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

interface EventFlow<T> : Flow<T>

class MutableEventFlow<T> private constructor(
    private val events: MutableSharedFlow<T>
) : EventFlow<T>, Flow<T> by events {

    constructor() : this(MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST))

    var value: T? = null
        set(value) {
            field = value
            if (value != null) events.tryEmit(value)
        }
}
