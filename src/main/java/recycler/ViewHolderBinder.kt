/*
 * Calls onBind with the holder as its receiver; nothing else happens.
 */
package recycler

object ViewHolderBinder {
    fun <T> bind(holder: T, onBind: T.() -> Unit) {
        holder.onBind()
    }
}
