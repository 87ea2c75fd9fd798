package recycler

object ViewHolderBinder {
    /** Runs onBind on the holder. */
    fun <T> bind(holder: T, onBind: T.() -> Unit) {
        holder.onBind()
    }
}
