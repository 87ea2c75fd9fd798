package extensions

import results.ResultState
import timber.log.Timber

/** The value of a successful call, or null once the failure is logged. */
fun <T> Result<T>.await(): T? = onFailure { Timber.w(it) }.getOrNull()

/** The call's outcome is not needed: a failure is only logged. */
fun <T> Result<T>.ignoreFailure() {
    onFailure { Timber.w(it) }
}

/** The data of a successful state, or null. */
fun <T> ResultState<T>.getOrNull(): T? = (this as? ResultState.Success<T>)?.data

/** The error of a failed state, or null. */
fun ResultState<*>.error() = (this as? ResultState.Error)?.error
