/*
 * Chainable wrapper around AlertDialog.Builder that also gathers two lists of labeled items. Each
 * setter returns the same builder; show merges the lists, primary first, into one item list and
 * shows the dialog.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

class DialogBuilder(val context: Context, themeResId: Int) {

    private val builder = AlertDialog.Builder(context, themeResId)
    private val items = mutableListOf<Pair<CharSequence, DialogInterface.OnClickListener>>()
    private val secondaryItems = mutableListOf<Pair<CharSequence, DialogInterface.OnClickListener>>()

    fun title(@StringRes title: Int) = apply { builder.setTitle(title) }

    fun message(@StringRes message: Int) = apply { builder.setMessage(message) }

    fun icon(@DrawableRes icon: Int, @ColorInt tint: Int) = apply {
        // mutate keeps the tint from changing other uses of the same drawable; a missing drawable
        // leaves the icon unset.
        builder.setIcon(ContextCompat.getDrawable(context, icon)?.mutate()?.apply { setTint(tint) })
    }

    fun positiveButton(@StringRes text: Int, listener: DialogInterface.OnClickListener? = null) =
        apply { builder.setPositiveButton(text, listener) }

    fun negativeButton(@StringRes text: Int, listener: DialogInterface.OnClickListener? = null) =
        apply { builder.setNegativeButton(text, listener) }

    fun negativeButton(text: String, listener: DialogInterface.OnClickListener? = null) =
        apply { builder.setNegativeButton(text, listener) }

    /**
     * The label is resolved now, from this builder's context.
     */
    fun addItem(@StringRes text: Int, listener: DialogInterface.OnClickListener) =
        apply { items += context.getString(text) to listener }

    fun addSecondaryItem(@StringRes text: Int, listener: DialogInterface.OnClickListener) =
        apply { secondaryItems += context.getString(text) to listener }

    fun show(): AlertDialog {
        // Example: two items and one secondary item give indices 0 to 2, so a tap on index 2 calls
        // the secondary listener.
        val all = items + secondaryItems
        // With no items, setItems is skipped and the dialog shows only what the other setters gave
        // it.
        if (all.isNotEmpty()) {
            builder.setItems(all.map { it.first }.toTypedArray()) { dialog, which ->
                all[which].second.onClick(dialog, which)
            }
        }
        return builder.show()
    }
}
