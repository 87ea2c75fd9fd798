package util

import network.unwrap

object ResponseUtils {
    /** Handles a call whose data is kept elsewhere: its data, or null once a failure is logged. */
    @JvmStatic
    fun <T> handle(result: Result<T>): T? = unwrap(result)
}
