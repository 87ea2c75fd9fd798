/*
 * Serves as a callback on a RelativeLayout that adds the live tracking updates toggle to the
 * notification setup fragment; the layout it receives is not used.
 */
package profile.setup

import android.widget.RelativeLayout
import databinding.NotificationSettingsBinding
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment

class LiveTrackingToggleLambda(
    private val setupFragment: ProfileSetupNotificationsFragment,
    private val binding: NotificationSettingsBinding,
    private val settingsMap: Map<String, Boolean>
) : Function1<RelativeLayout, Unit> {
    override fun invoke(it: RelativeLayout) {
        setupFragment.addSettingToggle(
            binding.liveTrackingUpdates,
            R.string.settings_live_tracking_updates,
            false,
            settingsMap["live_tracking"] ?: true
        )
    }
}
