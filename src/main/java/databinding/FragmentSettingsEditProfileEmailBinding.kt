/*
 * View binding for the edit-email settings screen, holding the LinearLayout root, back button,
 * email input, save button and loader. bind casts the given view and resolves each child by id
 * once, so the fields stay fixed for the binding's lifetime.
 */
package databinding

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.shared.components.VeldezoResInput
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentSettingsEditProfileEmailBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val back: ImageButton = requireChildViewById(rootView, R.id.back)
    @JvmField val email: VeldezoResInput = requireChildViewById(rootView, R.id.email)
    @JvmField val saveButton: EventButton = requireChildViewById(rootView, R.id.saveButton)
    @JvmField val loader: ProgressBar = requireChildViewById(rootView, R.id.loader)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        /**
         * A root of another type throws ClassCastException.
         */
        @JvmStatic fun bind(view: View) = FragmentSettingsEditProfileEmailBinding(view as LinearLayout)
    }
}
