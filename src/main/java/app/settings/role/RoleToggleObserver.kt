/*
 * Selects the fragment's toggle that matches each observed role. A null role is ignored, and any
 * role besides participant, supporter or volunteer leaves the selection unchanged.
 */
package app.settings.role

import androidx.lifecycle.Observer
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment

class RoleToggleObserver(private val fragment: SettingsEditProfileRoleFragment) :
    Observer<ProfileRole?> {
        override fun onChanged(it: ProfileRole?) {
            it?.let {
                when (it) {
                    // Each cast throws ClassCastException if the bound toggle view is not a
                    // RoleToggle.
                    ProfileRole.PARTICIPANT -> fragment.selectToggle(fragment.binding.toggleContainer.participantToggle as RoleToggle)
                    ProfileRole.SUPPORTER -> fragment.selectToggle(fragment.binding.toggleContainer.supporterToggle as RoleToggle)
                    ProfileRole.VOLUNTEER -> fragment.selectToggle(fragment.binding.toggleContainer.volunteerToggle as RoleToggle)
                    else -> Unit
                }
            }

        }

    }
