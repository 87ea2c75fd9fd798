/*
 * Gives typed access to the profile-setup role layout. bind casts the root to LinearLayout and the
 * constructor finds each child by id once, before bind returns. getRoot and view return the same
 * root.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.components.EventButton
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentProfileSetupRoleBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val title: TextView = requireChildViewById(rootView, R.id.title)
    /**
     * Nested binding over the toggle row; the three role toggles are reached through it.
     */
    @JvmField val toggleContainer: LayoutRoleTogglesBinding = LayoutRoleTogglesBinding.bind(requireChildViewById(rootView, R.id.toggleContainer))
    @JvmField val nextButton: EventButton = requireChildViewById(rootView, R.id.nextButton)
    /**
     * Alias of nextButton, the same view object rather than a second lookup.
     */
    @JvmField val button: EventButton = nextButton

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentProfileSetupRoleBinding(view as LinearLayout)
    }
}
