/*
 * Exposes the profile-setup start-number layout as typed fields. bind casts the root to
 * LinearLayout, which throws ClassCastException for any other root type, and every child is
 * resolved by id during construction. The start-number input, checkbox and progress views belong
 * to the nested LayoutStartNumberBinding, not to this class.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.components.EventButton
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentProfileSetupStartNumberBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val title: TextView = requireChildViewById(rootView, R.id.title)
    @JvmField val startNumberLayout: LayoutStartNumberBinding = LayoutStartNumberBinding.bind(requireChildViewById(rootView, R.id.startNumberLayout))
    @JvmField val connectButton: EventButton = requireChildViewById(rootView, R.id.connectButton)
    /**
     * A MaterialButton, unlike connectButton, which is an EventButton.
     */
    @JvmField val skipButton: MaterialButton = requireChildViewById(rootView, R.id.skipButton)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentProfileSetupStartNumberBinding(view as LinearLayout)
    }
}
