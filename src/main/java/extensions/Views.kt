package extensions

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

fun TextView.addTextChangedListener(block: (Editable?) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = block(s)
    }
    addTextChangedListener(watcher)
    return watcher
}

fun TextView?.onTextChanged(block: (String) -> Unit) {
    this?.addTextChangedListener { block(it?.toString().orEmpty()) }
}

@JvmName("onTextChangedOf")
fun onTextChanged(view: TextView?, block: (String) -> Unit) = view.onTextChanged(block)

@ColorInt
fun Context.getColorFromAttr(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}

fun View.openCustomTab(url: String, @ColorInt toolbarColor: Int) {
    val colors = CustomTabColorSchemeParams.Builder()
    colors.setToolbarColor(toolbarColor)
    val builder = CustomTabsIntent.Builder()
    builder.setDefaultColorSchemeParams(colors.build())
    builder.build().launchUrl(context, Uri.parse(url))
}
