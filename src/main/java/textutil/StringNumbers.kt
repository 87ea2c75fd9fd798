package textutil

object StringNumbers {
    /** The number that text holds, or null when it holds none. */
    @JvmStatic
    fun toLongOrNull(text: String?): Long? = text?.toLongOrNull()
}
