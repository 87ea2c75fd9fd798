/*
 * Builds a vertical form field that stacks a label, an edit box and an error line that starts
 * hidden, reading hint, inputType and drawableEnd from XML attributes. The type parameter fixes
 * what error accepts: VeldezoInput takes text and VeldezoResInput takes string resource ids, and
 * the error setter turns either into visible text.
 */
package nu.veldezo.shared.components

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat

open class LabelledInput<E>(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val label = TextView(context)

    val editText = EditText(context)

    private val errorText = TextView(context)

    init {
        orientation = VERTICAL
        // The attributes are read by position in this array: index 0, the hint, becomes the label,
        // 1 is the inputType and 2 is the end drawable.
        val values = context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.hint, android.R.attr.inputType, android.R.attr.drawableEnd)
        )
        label.text = values.getText(0)
        // Without an inputType attribute the box takes plain text.
        val inputType = values.getInt(1, InputType.TYPE_CLASS_TEXT)
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, values.getDrawable(2), null)
        values.recycle()
        // TYPE_NULL makes the box read-only to touch, since it cannot take focus or clicks, and
        // its inputType is left at the EditText default.
        if (inputType == InputType.TYPE_NULL) {
            editText.isFocusable = false
            editText.isClickable = false
            editText.isLongClickable = false
        } else {
            editText.inputType = inputType
        }
        errorText.isVisible = false
        addView(label)
        addView(editText)
        addView(errorText)
    }

    var text: CharSequence?
        get() = editText.text
        set(value) {
            editText.setText(value)
        }

    fun setText(text: String?) {
        editText.setText(text)
    }

    /**
     * An Int is looked up as a string resource id and any other value is used as a CharSequence;
     * null empties and hides the error line.
     */
    var error: E? = null
        set(value) {
            field = value
            errorText.text = when (value) {
                is Int -> context.getString(value)
                else -> value as CharSequence?
            }
            errorText.isVisible = value != null
        }

    fun setIconTint(tint: ColorStateList?) {
        TextViewCompat.setCompoundDrawableTintList(editText, tint)
    }

    fun setErrorBackgroundColor(color: Int) {
        errorText.setBackgroundColor(color)
    }

    /**
     * Passes the enabled state on to the inner box, because disabling a LinearLayout does not
     * disable its children.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
    }
}

class VeldezoInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LabelledInput<CharSequence>(context, attrs)

class VeldezoResInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LabelledInput<Int>(context, attrs)
