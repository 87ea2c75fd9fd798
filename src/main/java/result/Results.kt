package result

import timber.log.Timber

/** The data of a successful call, or null once the failure is logged. */
fun <T> Result<T>.dataOrNull(): T? = onFailure { Timber.w(it) }.getOrNull()
