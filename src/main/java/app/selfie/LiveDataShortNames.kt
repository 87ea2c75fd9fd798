package app.selfie

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

// The library members that the selfie code calls by their short names.

/** The current value. */
fun <T> LiveData<T>.d(): T? = value

/** Posts value to the main thread. */
fun <T> MutableLiveData<T>.m(value: T) = postValue(value)

/** The dispatcher for blocking work. */
val Dispatchers.b: CoroutineDispatcher
    get() = Dispatchers.IO
