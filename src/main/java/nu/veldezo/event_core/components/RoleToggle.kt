package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/** A checkable button for one profile role; the screens keep one of a group checked. */
class RoleToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButton(context, attrs) {

    init {
        isCheckable = true
    }

    /** The role's label. */
    var toggleText: CharSequence
        get() = text
        set(value) {
            text = value
        }

    /** Whether the user holds the right to this (host) role; kept as the activated state. */
    var isHostRight: Boolean
        get() = isActivated
        set(value) {
            isActivated = value
        }
}
