package network

import result.dataOrNull

/** The data of a successful call, or null once the failure is logged. */
fun <T> unwrap(result: Result<T>): T? = result.dataOrNull()
