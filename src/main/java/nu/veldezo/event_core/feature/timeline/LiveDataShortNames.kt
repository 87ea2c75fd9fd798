package nu.veldezo.event_core.feature.timeline

import androidx.lifecycle.MutableLiveData

/** Posts value to the main thread (the library member's short name). */
fun <T> MutableLiveData<T>.m(value: T) = postValue(value)
