/*
 * A checkbox that ignores taps and focus, so tapping does not toggle it. Code sets its state
 * through check or uncheck instead.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.checkbox.MaterialCheckBox

class StartNumberCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCheckBox(context, attrs) {

    init {
        isClickable = false
        isFocusable = false
    }

    fun check(checked: Boolean) {
        isChecked = checked
    }

    fun uncheck() {
        isChecked = false
    }
}
