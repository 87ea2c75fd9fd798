/*
 * Returns the success value, or logs the failure as a Timber warning and returns null.
 */
package result

import timber.log.Timber

fun <T> Result<T>.dataOrNull(): T? = onFailure { Timber.w(it) }.getOrNull()
