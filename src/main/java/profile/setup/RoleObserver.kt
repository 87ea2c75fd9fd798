/*
 * Shows the observed role in the role setup step and stores it in the setup view model. Volunteer,
 * supporter and participant each select only their own toggle. The button reads Finish for
 * volunteers and supporters and Next for participants.
 */
package profile.setup

import androidx.lifecycle.Observer
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment

class RoleObserver(private val setupFragment: ProfileSetupRoleFragment) : Observer<ProfileRole?> {
    override fun onChanged(role: ProfileRole?) {
        when (role) {
            ProfileRole.VOLUNTEER -> {
                setupFragment.selectExclusiveToggle(setupFragment.binding.toggleContainer.volunteerToggle)
                setupFragment.binding.button.setText(R.string.general_finish)
            }
            ProfileRole.SUPPORTER -> {
                setupFragment.selectExclusiveToggle(setupFragment.binding.toggleContainer.supporterToggle)
                setupFragment.binding.button.setText(R.string.general_finish)
            }
            ProfileRole.PARTICIPANT -> {
                setupFragment.selectExclusiveToggle(setupFragment.binding.toggleContainer.participantToggle)
                setupFragment.binding.button.setText(R.string.general_next)
            }
            else -> Unit
        }

        // Null is never written, so the view model keeps the role it already held.
        role?.let {
            setupFragment.setupViewModel.profileRole = it
        }
    }

}
