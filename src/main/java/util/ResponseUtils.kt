/*
 * Static wrapper that hands a Result to unwrap and returns its nullable value.
 */
package util

import network.unwrap

object ResponseUtils {
    @JvmStatic
    fun <T> handle(result: Result<T>): T? = unwrap(result)
}
