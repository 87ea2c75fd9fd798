/*
 * Maps a channel element to some other value, possibly null.
 */
package app.channel

interface ElementHandler<E> {
    fun transform(element: E): Any?
}
