package util

import result.dataOrNull

/** The value of a successful call, or null once the failure is logged. */
fun <T> Result<T>.valueOrNull(): T? = dataOrNull()
