/*
 * Passes on a LiveData's values only when each differs from the last one emitted.
 */
package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

fun <T> LiveData<T>.distinct(): LiveData<T> = Transformations.distinctUntilChanged(this)
