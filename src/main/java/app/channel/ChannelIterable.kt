package app.channel

/**
 * A factory of [Switch] iterators. A `for` loop over it
 * is translated to a call to [iterator].
 */
interface ChannelIterable<E> {
    /**
     * Creates an iterator for this iterable.
     */
    operator fun iterator(): Switch<E>
}
