/*
 * View binding for the notification setup step, with a LinearLayout root. Its notifications field
 * wraps the included child view in a NotificationSettingsBinding, so that section's views are
 * reached through the nested binding.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import databinding.NotificationSettingsBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentProfileSetupNotificationsBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val notifications: NotificationSettingsBinding = NotificationSettingsBinding.bind(requireChildViewById(rootView, R.id.notifications))

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentProfileSetupNotificationsBinding(view as LinearLayout)
    }
}
