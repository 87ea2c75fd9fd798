package common

/**
 * Calls the handler for an element that was not delivered. What it throws is returned, not thrown,
 * or added to undeliveredElementException when there already is one.
 */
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
