package app.channel

/** Iterates over a channel's elements in a `for` loop. */
interface Switch<out E> {
    operator fun hasNext(): Boolean

    operator fun next(): E
}
