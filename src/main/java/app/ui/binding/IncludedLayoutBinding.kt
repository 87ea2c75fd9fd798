package app.ui.binding

import android.view.View
import ui.BindingRoot

/** The binding of a layout included in another. */
class IncludedLayoutBinding(override val view: View) : BindingRoot
