package network

import result.dataOrNull

fun <T> unwrap(result: Result<T>): T? = result.dataOrNull()
