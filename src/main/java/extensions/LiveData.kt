/*
 * LiveData and Flow helpers: plain re-typing, set-and-reset triggers, debouncing, and observers
 * that filter out null, false or repeated values.
 */
package extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * These return the same object typed as LiveData, with no wrapper.
 */
fun <T> LiveData<T>.readOnly(): LiveData<T> = this

fun <T> LiveData<T>.toLiveData(): LiveData<T> = this

fun <T> LiveData<T>.asLiveData(): LiveData<T> = this

/**
 * Active observers see true and then false; observers that become active later see only false.
 */
fun MutableLiveData<Boolean>.trigger() {
    value = true
    value = false
}

fun <T> MutableLiveData<List<T>>.clear() {
    value = emptyList()
}

fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> = Transformations.distinctUntilChanged(this)

/**
 * Each new value cancels the pending emission, so the result emits only after timeoutMillis pass
 * with no newer value, and only while the result is observed.
 */
fun <T> LiveData<T>.debounce(scope: CoroutineScope, timeoutMillis: Long): LiveData<T> {
    val result = MediatorLiveData<T>()
    var pending: Job? = null
    result.addSource(this) { value ->
        pending?.cancel()
        pending = scope.launch {
            delay(timeoutMillis)
            result.value = value
        }
    }
    return result
}

fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) {
    liveData.observe(owner) { block(it) }
}

fun <T> observeLiveData(liveData: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) =
    observe(liveData, owner, block)

/**
 * A null value is treated as false.
 */
fun LiveData<Boolean>.observeLoading(owner: LifecycleOwner, block: (Boolean) -> Unit) {
    observe(owner) { block(it == true) }
}

fun LiveData<Boolean>.observeTrigger(owner: LifecycleOwner, block: () -> Unit) {
    observe(owner) { if (it == true) block() }
}

fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner) { if (it != null) observer.onChanged(it) }
}

fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner) { if (it != null) block(it) }
}

/**
 * Repeats of the previous value are dropped first, then nulls are ignored.
 */
fun <T> LiveData<T>.observeState(owner: LifecycleOwner, observer: Observer<in T>) {
    distinctUntilChanged().observeNonNull(owner, observer)
}

fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, block: (T) -> Unit) {
    distinctUntilChanged().observeNotNull(owner, block)
}

fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, observer)
}

/**
 * Collection pauses while the owner is below STARTED and ends when its lifecycle scope is
 * cancelled.
 */
fun <T> Flow<T>.observeFlow(owner: LifecycleOwner, block: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launchWhenStarted {
        collect { block(it) }
    }
