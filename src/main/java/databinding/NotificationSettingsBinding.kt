/*
 * View binding for the notification settings layout, where each toggle row is an included layout
 * bound through ToggleItemBinding.
 */
package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class NotificationSettingsBinding private constructor(private val rootView: ConstraintLayout) : ViewBinding, BindingRoot {
    @JvmField val generalUpdates: ToggleItemBinding = ToggleItemBinding.bind(requireChildViewById(rootView, R.id.generalUpdates))
    @JvmField val liveTracking: ToggleItemBinding = ToggleItemBinding.bind(requireChildViewById(rootView, R.id.liveTracking))
    /**
     * Refers to the same binding object as liveTracking, not to a separate row.
     */
    @JvmField val liveTrackingUpdates: ToggleItemBinding = liveTracking

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = NotificationSettingsBinding(view as ConstraintLayout)
    }
}
