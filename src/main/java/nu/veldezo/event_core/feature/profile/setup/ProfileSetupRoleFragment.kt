/*
 * Shows the role step of profile setup: three toggles choose a participant, organizer or volunteer
 * role, held in a view model scoped to this fragment. The next button copies the current role into
 * the setup view model, which is shared across the profileSetup navigation graph. A click sets the
 * role, the role observer checks one toggle, and a second observer passes each role to
 * RoleObserver.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.databinding.FragmentProfileSetupRoleBinding
import profile.setup.RoleObserver

@AndroidEntryPoint(Fragment::class)
class ProfileSetupRoleFragment :
    Hilt_ProfileSetupRoleFragment(R.layout.fragment_profile_setup_role) {

    val binding by viewBinding(FragmentProfileSetupRoleBinding::bind)

    /**
     * Scoped to this fragment alone, so the chosen role reaches the shared setup model only when
     * the next button is pressed.
     */
    private val roleViewModel by viewModels<ProfileSetupRoleViewModel>()

    val setupViewModel by hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profileSetup)

    /**
     * Returns the page number of this fragment.
     */
    private val pageNumber by lazy { arguments?.getInt("extra_page_number") ?: -1 }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Title
            title.text = String.format("%d. %s", pageNumber, getString(R.string.profile_setup_role_title))

            // Role toggles
            toggleContainer.roleToggleParticipant.setOnClickListener { roleViewModel.setRole(ProfileRole.PARTICIPANT) }
            toggleContainer.roleToggleOrganizer.setOnClickListener { roleViewModel.setRole(ProfileRole.ORGANIZER) }
            toggleContainer.roleToggleVolunteer.setOnClickListener { roleViewModel.setRole(ProfileRole.VOLUNTEER) }

            // Next
            nextButton.setOnClickListener { setupViewModel.updateRole(roleViewModel.role.value) }
        }

        // LiveData also delivers the current value to a new observer, so the toggles match the
        // view model again after the view is recreated.
        roleViewModel.role.observe(viewLifecycleOwner) {
            when (it) {
                ProfileRole.PARTICIPANT -> binding.toggleContainer.roleToggleParticipant
                ProfileRole.ORGANIZER -> binding.toggleContainer.roleToggleOrganizer
                ProfileRole.VOLUNTEER -> binding.toggleContainer.roleToggleVolunteer
            }.let { toggle -> selectExclusiveToggle(toggle) }
        }

        roleViewModel.isValid.observe(viewLifecycleOwner) { binding.nextButton.isEnabled = it }
        // Next or finish by the role, which the setup keeps.
        roleViewModel.role.observe(viewLifecycleOwner, RoleObserver(this))
    }

    /**
     * Select a toggle and deselect all other toggles.
     */
    fun selectExclusiveToggle(toggle: RoleToggle) {
        with(binding.toggleContainer.root) {
            // Clears every RoleToggle child and skips children of other types through the safe
            // cast; this happens before the target is checked, so exactly one toggle ends up
            // checked.
            forEach { toggleView -> (toggleView as? RoleToggle)?.isChecked = false }
        }

        toggle.isChecked = true
    }
}
