/*
 * Maps the start-number block shared by the setup and settings screens: the input form and its
 * edit text, a StartNumberCheckbox, a check loader and a connect progress bar. bind casts the root
 * to LinearLayout and the constructor resolves each child by id.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.components.StartNumberCheckbox
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class LayoutStartNumberBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    /**
     * The TextInputLayout wrapper. startNumberInput is the edit text inside it, bound by its own
     * id.
     */
    @JvmField val startNumberForm: TextInputLayout = requireChildViewById(rootView, R.id.startNumberForm)
    @JvmField val startNumberInput: TextInputEditText = requireChildViewById(rootView, R.id.startNumberInput)
    @JvmField val startNumberCheckbox: StartNumberCheckbox = requireChildViewById(rootView, R.id.startNumberCheckbox)
    /**
     * A ContentLoadingProgressBar, whose show and hide calls may be delayed rather than taking
     * effect at once.
     */
    @JvmField val startNumberCheckLoader: ContentLoadingProgressBar = requireChildViewById(rootView, R.id.startNumberCheckLoader)
    @JvmField val connectProgress: ProgressBar = requireChildViewById(rootView, R.id.connectProgress)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = LayoutStartNumberBinding(view as LinearLayout)
    }
}
