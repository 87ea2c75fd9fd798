/*
 * Declares a single member: the root view of whatever implements it.
 */
package ui

import android.view.View

interface BindingRoot {
    val view: View
}
