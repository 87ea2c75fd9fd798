package extensions

import results.ResultState
import timber.log.Timber

fun <T> Result<T>.ignoreFailure() {
    onFailure { Timber.w(it) }
}

fun <T> ResultState<T>.getOrNull(): T? = (this as? ResultState.Success<T>)?.data

fun ResultState<*>.error() = (this as? ResultState.Error)?.error
