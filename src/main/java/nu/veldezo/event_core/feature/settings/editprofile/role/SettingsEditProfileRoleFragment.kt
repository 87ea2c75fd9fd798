/*
 * Lets the user pick a profile role from three RoleToggle views and save it through the shared
 * edit-profile view model. Taps and the view model's roleLive both go through selectToggle, which
 * keeps one toggle checked and copies the choice into editProfileViewModel.role. The save button
 * calls saveRole, and the fragment then reacts to three streams: saveResult, formError and
 * isSavingLive. A success pops the screen, a role form error shakes the toggle group, and saving
 * shows the loader. The activity-scoped profile decides whether the host toggle can be chosen and
 * which label it shows.
 */
package nu.veldezo.event_core.feature.settings.editprofile.role

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import android.view.animation.AnimationUtils
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavController
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.observeLiveData
import extensions.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileRoleBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.ResultWrapper
import theme.ColorPalette
import analytics.AnalyticsEvent
import analytics.EventProperties
import app.settings.role.ProfileRoleObserver
import nu.veldezo.event_core.data.model.ProfileRole

@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileRoleFragment :
    Hilt_SettingsEditProfileRoleFragment(R.layout.fragment_settings_edit_profile_role) {
    val binding by viewBinding(this, FragmentSettingsEditProfileRoleBinding::bind)

    // Shared with the other edit-profile screens through the editProfile navigation graph
    val editProfileViewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    /**
     * Activity-scoped, so the profile it exposes is the same one other screens of the activity
     * observe.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    private val navController: NavController by lazyNavController(this)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Sent from onViewCreated, so it fires each time this fragment's view is created,
        // including on return from the back stack.
        editProfileViewModel.analytics.tracker.track(
            AnalyticsEvent("role_selection_view", EventProperties.Screen()),
        )

        binding.back.setOnClickListener { navController.popBackStack() }
        binding.saveButton.setOnClickListener {
            editProfileViewModel.saveRole()
        }

        binding.loader.indeterminateTintList = ColorPalette.tintColors()

        binding.toggleContainer.participantToggle.setOnClickListener {
            selectToggle(binding.toggleContainer.participantToggle)
        }

        binding.toggleContainer.accompanyingToggle.setOnClickListener {
            selectToggle(binding.toggleContainer.accompanyingToggle)
        }

        // When isHostRight is false, the else branch sets the host toggle back to unchecked and
        // leaves the other toggles and the stored role unchanged.
        binding.toggleContainer.hostToggle.setOnClickListener {
            // Only a host of the event may take the host role
            if (binding.toggleContainer.hostToggle.isHostRight) selectToggle(binding.toggleContainer.hostToggle)
            else binding.toggleContainer.hostToggle.isChecked = false
        }

        editProfileViewModel.saveResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResultWrapper.Loading -> {}
                is ResultWrapper.Success -> {
                    // A success closes the screen by running the back button's listener, which
                    // pops the back stack. Loading does nothing here, because isSavingLive drives
                    // the loader.
                    binding.back.performClick()
                }

                is ResultWrapper.Error -> Toast.toast(requireContext(), message = result.msg)
            }
        }

        editProfileViewModel.formError.observe(viewLifecycleOwner) { errorField ->
            when (errorField) {
                // Only a role error matters on this screen; errors for other fields of the shared
                // form fall through to the empty branch.
                ProfileFormField.ROLE -> {
                    binding.toggleContainer.root.startAnimation(
                        AnimationUtils.loadAnimation(requireContext(), R.anim.shake),
                    )
                }

                else -> {}
            }
        }

        observeLiveData(editProfileViewModel.isSavingLive, viewLifecycleOwner) { isSaving ->
            binding.loader.isVisible = isSaving
            // Disabling save while a save runs keeps the button from starting another saveRole
            // until isSavingLive turns false.
            binding.saveButton.isEnabled = !isSaving
        }

        editProfileViewModel.roleLive.observe(viewLifecycleOwner) { role ->
            role?.let {
                // A null role leaves the toggles as they are, and so does any role other than the
                // three listed.
                when (it) {
                    ProfileRole.PARTICIPANT -> selectToggle(binding.toggleContainer.participantToggle)
                    ProfileRole.ACCOMPANYING -> selectToggle(binding.toggleContainer.accompanyingToggle)
                    ProfileRole.HOST -> selectToggle(binding.toggleContainer.hostToggle)
                    else -> {}
                }
            }
        }

        mainViewModel.profile.observe(viewLifecycleOwner, ProfileRoleObserver(this))
        mainViewModel.profile.observe(viewLifecycleOwner) {
            // A null profile counts as not a host, so with no profile the host toggle shows
            // role_host_no_permission.
            if (it?.isCapHost == true) {
                binding.toggleContainer.hostToggle.isHostRight = true
            }

            binding.toggleContainer.hostToggle.toggleText = getString(
                if (it?.isCapHost == true) {
                    R.string.role_host
                } else {
                    R.string.role_host_no_permission
                },
            )
        }
    }

    /**
     * Unchecks every RoleToggle that is a direct child of the toggle container and then checks the
     * given one, leaving a single checked toggle in that group. Any toggle other than participant
     * or accompanying maps to HOST.
     */
    fun selectToggle(toggle: RoleToggle) {
        binding.toggleContainer.root.forEach {
            if (it is RoleToggle) {
                it.isChecked = false
            }
        }

        toggle.isChecked = true
        // The checked toggle is the role that saveRole sends
        val role = when (toggle) {
            binding.toggleContainer.participantToggle -> ProfileRole.PARTICIPANT
            binding.toggleContainer.accompanyingToggle -> ProfileRole.ACCOMPANYING
            else -> ProfileRole.HOST
        }
        // Skipping the write when the role is unchanged keeps role observers from being notified
        // again when roleLive feeds the same role back into this method.
        if (editProfileViewModel.role.value != role) editProfileViewModel.role.value = role
    }
}
