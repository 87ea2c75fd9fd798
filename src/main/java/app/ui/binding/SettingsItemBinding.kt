/*
 * Wraps a settings item view, exposing it both as root and as the BindingRoot view.
 */
package app.ui.binding

import android.view.View
import ui.BindingRoot

class SettingsItemBinding(val root: View) : BindingRoot {
    override val view get() = root
}
