/*
 * Lets the user pick a gender from a dialog and save it through a SettingsEditProfileViewModel
 * shared across the editProfile navigation graph. Picking a row or the positive button writes
 * genderLive, and its observer shows the choice in the field, falling back to a prompt string when
 * the value is null. Saving calls updateGender, and the view model reports back through close,
 * genderErrorLive and isSavingLive. The activity-wide profile from MainViewModel picks the save
 * button's look, using the same rule as the email screen.
 */
package nu.veldezo.event_core.feature.settings.editprofile.gender

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSettingsEditProfileGenderBinding
import events.tracx.mylapscuco2022.R
import extensions.observe
import extensions.viewBinding
import navigation.navArgs
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.shared.data.model.Gender
import theme.ColorPalette

/**
 * Screen for editing a user's gender
 */
@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileGenderFragment :
    Hilt_SettingsEditProfileGenderFragment(R.layout.fragment_settings_edit_profile_gender) {

    val binding by viewBinding(
        FragmentSettingsEditProfileGenderBinding::bind
    )

    /**
     * Resolved from the editProfile graph's back stack entry, so a picked gender survives this
     * fragment's view being recreated and is visible to other destinations in that graph.
     */
    val editProfileViewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)
    private val mainViewModel by activityViewModels<MainViewModel>()

    private val navArgs by navArgs()

    // All genders except the last one
    private val genders = Gender.values().dropLast(1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.saveButton.setOnClickListener {
            // No value is passed here; the choice reaches the view model only through the
            // genderLive updates made by the dialog below.
            editProfileViewModel.updateGender()
        }

        // Loader
        binding.loader.indeterminateTintList = ColorPalette.loaderTint()

        // Dropdown arrow icon
        binding.gender.setIconTint(ColorPalette.iconTint())

        // Open gender picker
        binding.gender.setOnClickListener {
            // A fresh dialog is built on each tap. setItems closes it on a row tap and reports
            // that row's index, which matches the index in genders because the labels are mapped
            // from that list in order.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.profile_edit_gender)
                .setItems(genders.map {
                    getString(it.stringRes)
                }.toTypedArray()) { _, which ->
                    editProfileViewModel.genderLive.update {
                        // Example: if Gender had four constants, the dialog lists the first three,
                        // and tapping row 2 stores the third constant; the dropped last constant
                        // is not listed.
                        genders[which]
                    }
                }
                .setPositiveButton(R.string.profile_edit_gender_specify) { _, _ ->
                    editProfileViewModel.genderLive.update {
                        // The positive button bypasses the list and stores RATHERNOTSAY directly.
                        Gender.RATHERNOTSAY
                    }
                }
                .show()
        }

        // Close screen if we've updated the gender
        editProfileViewModel.close.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        // Show gender
        editProfileViewModel.genderLive.observe(viewLifecycleOwner) { gender ->
            binding.gender.text =
                gender?.let { getString(it.stringRes) } ?: getString(R.string.settings_edit_profile_gender_specify)
        }

        // Show gender error
        editProfileViewModel.genderErrorLive.observe(viewLifecycleOwner) {
            binding.gender.error = it
        }

        // Show loader if saving
        observe(editProfileViewModel.isSavingLive, viewLifecycleOwner) {
            // Hidden with INVISIBLE rather than GONE while not saving, so the layout keeps its
            // space.
            binding.loader.isInvisible = !it
        }

        // Reflect profile changes
        mainViewModel.profile.observe(viewLifecycleOwner) {
            // Only the button background depends on the profile here; unlike the email screen, the
            // field text is left alone. A null profile changes nothing.
            it?.let { profile ->
                binding.saveButton.background =
                    if (profile.hasAdapterAccount && profile.customer != null)
                        // The shimmer drawable is used only when the profile has an adapter
                        // account and a non-null customer; otherwise the primary button drawable
                        // is used.
                        requireContext().getDrawable(R.drawable.bg_button_blue_shimmer)
                    else requireContext().getDrawable(R.drawable.button_event_primary)
            }
        }
    }
}
