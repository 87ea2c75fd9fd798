/*
 * Sealed type with one case here, Millis, carrying a Long millis value.
 */
package app.timing

sealed class Duration2 {
    class Millis(val millis: Long) : Duration2()
}
