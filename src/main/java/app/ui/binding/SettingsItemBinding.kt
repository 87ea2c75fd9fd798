package app.ui.binding

import android.view.View
import ui.BindingRoot

/** The binding of a settings list row. */
class SettingsItemBinding(val root: View) : BindingRoot {
    override val view get() = root
}
