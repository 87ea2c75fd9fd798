/*
 * Wraps an already inflated view so it can be passed where a BindingRoot is expected.
 */
package app.ui.binding

import android.view.View
import ui.BindingRoot

class IncludedLayoutBinding(override val view: View) : BindingRoot
