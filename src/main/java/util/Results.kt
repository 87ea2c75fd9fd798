package util

import result.dataOrNull

fun <T> Result<T>.valueOrNull(): T? = dataOrNull()
