package theming

import android.util.TypedValue
import android.view.View

/** The colour that the view's theme gives the attribute attr. */
fun View.themeColor(attr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return value.data
}
