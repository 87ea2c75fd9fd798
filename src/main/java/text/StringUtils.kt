/*
 * Joins any number of nullable strings with no separator, treating each null as empty.
 */
package text

object StringUtils {
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }
}
