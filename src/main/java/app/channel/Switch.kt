/*
 * Iterator-style contract with operator hasNext and next for reading elements.
 */
package app.channel

interface Switch<out E> {
    operator fun hasNext(): Boolean

    operator fun next(): E
}
