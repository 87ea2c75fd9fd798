/*
 * A checkable MaterialButton that exposes its label as toggleText and its activated state as
 * isHostRight. This keeps the checked and activated states separate.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

class RoleToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButton(context, attrs) {

    init {
        isCheckable = true
    }

    var toggleText: CharSequence
        get() = text
        set(value) {
            text = value
        }

    var isHostRight: Boolean
        get() = isActivated
        set(value) {
            isActivated = value
        }
}
