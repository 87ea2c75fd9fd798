package ui

import android.view.View

/** A view binding: the view that holds the bound views. */
interface BindingRoot {
    val view: View
}
