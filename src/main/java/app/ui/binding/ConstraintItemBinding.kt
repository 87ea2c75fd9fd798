package app.ui.binding

import androidx.constraintlayout.widget.ConstraintLayout
import ui.BindingRoot

/** The binding of a list item laid out by a ConstraintLayout. */
class ConstraintItemBinding(val root: ConstraintLayout) : BindingRoot {
    override val view get() = root
}
