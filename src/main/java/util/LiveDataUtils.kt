package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

/** Equal consecutive values are not passed on. */
fun <T> LiveData<T>.distinct(): LiveData<T> = Transformations.distinctUntilChanged(this)
