/*
 * Invokes the handler on element; if it throws, returns that exception when none was passed in,
 * otherwise adds it as suppressed to the passed one and returns that.
 */
package common

fun <E> ((E) -> Unit).callUndeliveredElementCatchingException(
    element: E,
    undeliveredElementException: Throwable? = null
): Throwable? {
    try {
        invoke(element)
    } catch (e: Throwable) {
        if (undeliveredElementException == null) return e
        undeliveredElementException.addSuppressed(e)
    }
    return undeliveredElementException
}
