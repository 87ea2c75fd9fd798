/*
 * Wraps a long-duration Material Snackbar so it can show a tinted icon before its text, placed on
 * the snackbar's own text view. The tint is stored, so setIcon and setIconTint work in either
 * order. In error mode, show also colours the text with that tint.
 */
package snackbar

import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

class IconSnackbar private constructor(private val snackbar: Snackbar) {

    private val textView: TextView = checkNotNull(snackbar.view.findViewById(com.google.android.material.R.id.snackbar_text))

    @ColorInt
    private var iconTint: Int? = null

    var isError = false

    fun setText(text: CharSequence) {
        snackbar.setText(text)
    }

    fun setIcon(@DrawableRes icon: Int) {
        // mutate gives this icon its own state, so tinting it leaves other uses of the same
        // drawable unchanged.
        val drawable = ContextCompat.getDrawable(textView.context, icon)?.mutate()
        iconTint?.let { drawable?.setTint(it) }
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }

    fun setIconTint(@ColorInt tint: Int) {
        iconTint = tint
        textView.compoundDrawablesRelative[0]?.setTint(tint)
    }

    fun show() {
        if (isError) iconTint?.let(textView::setTextColor)
        snackbar.show()
    }

    companion object {
        @JvmStatic
        fun make(parent: ViewGroup) = IconSnackbar(Snackbar.make(parent, "", Snackbar.LENGTH_LONG))
    }
}
