package nu.veldezo.event_core.feature.timeline

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.m(value: T) = postValue(value)
