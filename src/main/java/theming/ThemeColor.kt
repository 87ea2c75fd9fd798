/*
 * Resolves a theme attribute to its raw data value, such as a colour, following references.
 */
package theming

import android.util.TypedValue
import android.view.View

fun View.themeColor(attr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return value.data
}
