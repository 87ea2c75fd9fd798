package textutil

object StringNumbers {
    @JvmStatic
    fun toLongOrNull(text: String?): Long? = text?.toLongOrNull()
}
