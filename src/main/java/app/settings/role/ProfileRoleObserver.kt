package app.settings.role

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment

/**
 * Copies the role from a non-null profile's event settings into editProfileViewModel.role. A
 * profile with no event settings sets the role to null.
 */
class ProfileRoleObserver(private val fragment: SettingsEditProfileRoleFragment) :
    Observer<Profile?> {
        override fun onChanged(it: Profile?) {
            it?.let {
                fragment.editProfileViewModel.role.value = it.eventSettings?.role
            }
        }

    }
