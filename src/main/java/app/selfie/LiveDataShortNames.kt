package app.selfie

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

fun <T> LiveData<T>.d(): T? = value

fun <T> MutableLiveData<T>.m(value: T) = postValue(value)

val Dispatchers.b: CoroutineDispatcher
    get() = Dispatchers.IO
