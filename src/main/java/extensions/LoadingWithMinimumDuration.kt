/*
 * Keeps each value of the source on screen for at least durationMillis before the next one
 * replaces it.
 */
package extensions

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun <T> LiveData<T>.loadingWithMinimumDuration(scope: CoroutineScope, durationMillis: Long): LiveData<T> {
    val result = MediatorLiveData<T>()
    var shownAt = Long.MIN_VALUE
    var pending: Job? = null
    result.addSource(this) { value ->
        pending?.cancel()
        // Example with 500 ms: a value shown at 1000 and a new one arriving at 1200 waits 300 ms;
        // the first value is shown at once.
        val wait = if (shownAt == Long.MIN_VALUE) 0L else shownAt + durationMillis - SystemClock.uptimeMillis()
        pending = scope.launch {
            if (wait > 0) delay(wait)
            result.value = value
            shownAt = SystemClock.uptimeMillis()
        }
    }
    return result
}
