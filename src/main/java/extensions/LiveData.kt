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

/** The same instance, seen read-only. */
fun <T> LiveData<T>.readOnly(): LiveData<T> = this

/** The same instance, seen read-only. */
fun <T> LiveData<T>.toLiveData(): LiveData<T> = this

/** The same instance, seen read-only. */
fun <T> LiveData<T>.asLiveData(): LiveData<T> = this

/** Fires a one-off trigger: */
fun MutableLiveData<Boolean>.trigger() {
    value = true
    value = false
}

/** Empties the list. */
fun <T> MutableLiveData<List<T>>.clear() {
    value = emptyList()
}

/** Equal consecutive values are not passed on. */
fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> = Transformations.distinctUntilChanged(this)

/** Passes a value on once no newer one came for timeoutMillis; the wait runs in scope. */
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

/** Observes liveData for owner's lifetime. */
fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) {
    liveData.observe(owner) { block(it) }
}

/** Observes liveData for owner's lifetime. */
fun <T> observeLiveData(liveData: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) =
    observe(liveData, owner, block)

/** Observes a loading flag; no value yet counts as not loading. */
fun LiveData<Boolean>.observeLoading(owner: LifecycleOwner, block: (Boolean) -> Unit) {
    observe(owner) { block(it == true) }
}

/** Runs block each time the trigger fires (the value turns true). */
fun LiveData<Boolean>.observeTrigger(owner: LifecycleOwner, block: () -> Unit) {
    observe(owner) { if (it == true) block() }
}

/** Passes on only the values that are not null. */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner) { if (it != null) observer.onChanged(it) }
}

/** Passes on only the values that are not null. */
fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner) { if (it != null) block(it) }
}

/** Passes on a state only when it is set and differs from the last one passed on. */
fun <T> LiveData<T>.observeState(owner: LifecycleOwner, observer: Observer<in T>) {
    distinctUntilChanged().observeNonNull(owner, observer)
}

/** Passes on the values that are set, and only when they changed. */
fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, block: (T) -> Unit) {
    distinctUntilChanged().observeNotNull(owner, block)
}

/** Observes one-off events. */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, observer)
}

/** Collects the flow in owner's scope while owner is started. */
fun <T> Flow<T>.observeFlow(owner: LifecycleOwner, block: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launchWhenStarted {
        collect { block(it) }
    }
