/*
 * Shows the general and live-tracking notification toggles during profile setup. The profile is
 * mapped to a map of those two settings for a LiveDataObserver, which uses the stored event
 * settings or, without them, the system channel state. shown holds the settings as displayed, and
 * bindToggle updates it. Each user flip sends the whole settings object. onResume resends it when
 * it differs from what the profile stores.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.map
import dagger.hilt.android.AndroidEntryPoint
import databinding.ToggleItemBinding
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import notification.isChannelEnabled
import notifications.NotificationSettings
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.databinding.FragmentProfileSetupNotificationsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import observers.LiveDataObserver
import profile.setup.sendNotificationSettings

@AndroidEntryPoint(Fragment::class)
class ProfileSetupNotificationsFragment :
    Hilt_ProfileSetupNotificationsFragment(R.layout.fragment_profile_setup_notifications) {

    val binding by viewBinding(FragmentProfileSetupNotificationsBinding::bind)

    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Scoped to the profileSetup nested graph, so it is shared with the other setup fragments
     * while that graph is on the back stack.
     */
    private val setupViewModel by hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profileSetup)

    private var shown = EventSettings()
    /**
     * Stays false until a toggle is bound, so onResume does not send defaults before anything is
     * shown.
     */
    private var bound = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mainViewModel.profile.map { settingsMap(it) }.observe(viewLifecycleOwner, LiveDataObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Example: stored settings are null after a flip failed to save; shown differs, so it is
        // sent again.
        if (bound && stored() != shown) setupViewModel.sendNotificationSettings(shown)
    }

    fun bindToggle(toggleBinding: ToggleItemBinding, @StringRes title: Int, isGeneral: Boolean, checked: Boolean) {
        toggleBinding.title.setText(title)
        // The listener is removed before setting isChecked, so the programmatic change does not
        // send settings.
        toggleBinding.toggle.setOnCheckedChangeListener(null)
        toggleBinding.toggle.isChecked = checked
        bound = true
        // Records the initial value without sending it.
        shown = if (isGeneral) shown.copy(general = checked) else shown.copy(location = checked)
        toggleBinding.toggle.setOnCheckedChangeListener { _, isChecked ->
            shown = if (isGeneral) shown.copy(general = isChecked) else shown.copy(location = isChecked)
            setupViewModel.sendNotificationSettings(shown)
        }
    }

    fun addSettingToggle(toggleBinding: ToggleItemBinding, @StringRes title: Int, isGeneral: Boolean, checked: Boolean) =
        bindToggle(toggleBinding, title, isGeneral, checked)

    /**
     * The event settings held by MainViewModel's current profile, or null.
     */
    private fun stored(): EventSettings? = mainViewModel.profile.value?.eventSettings

    private fun settingsMap(profile: Profile?): Map<String, Boolean> {
        if (profile == null) return emptyMap()
        val settings = profile.eventSettings
        // shown is reset on every profile emission. Without stored settings it falls back to
        // defaults, and toggles bound afterwards update it.
        shown = settings ?: EventSettings()
        if (settings != null) return mapOf("general" to settings.general, "live_tracking" to settings.location)
        // No event settings are stored, so the system notification channel state is shown instead.
        val manager = NotificationSettings(requireContext())
        return mapOf(
            "general" to manager.isChannelEnabled("general"),
            "live_tracking" to manager.isChannelEnabled("live_tracking")
        )
    }
}
