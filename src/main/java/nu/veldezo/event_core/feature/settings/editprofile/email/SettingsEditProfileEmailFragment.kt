/*
 * Lets the user enter a new email and drives a two-step verification flow held in a
 * SettingsEditProfileViewModel that is shared across the editProfile navigation graph. Typed text
 * flows into emailLive. The save button either starts verification or continues it, depending on
 * isRequestingEmailVerification. The view model answers through close, emailErrorLive, errorLive
 * and isSavingLive, which this fragment renders. The activity-wide profile from MainViewModel
 * picks the save button's look.
 */
package nu.veldezo.event_core.feature.settings.editprofile.email

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSettingsEditProfileEmailBinding
import events.tracx.mylapscuco2022.R
import extensions.observe
import extensions.onTextChanged
import extensions.viewBinding
import navigation.navArgs
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.event_core.feature.settings.editprofile.showErrorDialog
import theme.ColorPalette

/**
 * Screen for editing a user's email
 */
@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileEmailFragment :
    Hilt_SettingsEditProfileEmailFragment(R.layout.fragment_settings_edit_profile_email) {

    val binding by viewBinding(
        FragmentSettingsEditProfileEmailBinding::bind
    )

    /**
     * Scoped to the editProfile graph's back stack entry, so sibling edit screens in that graph
     * share this instance, and its state outlives this fragment while the graph stays on the back
     * stack.
     */
    val editProfileViewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)
    private val mainViewModel by activityViewModels<MainViewModel>()

    private val navArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.email.editText.onTextChanged {
            // postValue delivers the text to emailLive later on the main thread, not immediately.
            editProfileViewModel.emailLive.postValue(
                it
            )
        }

        binding.saveButton.setOnClickListener {
            // A null flag counts as not yet requested and takes the request branch;
            // continueEmailVerification runs only while the flag is exactly true.
            if (editProfileViewModel.isRequestingEmailVerification.value == true) {
                editProfileViewModel.continueEmailVerification()
            } else {
                editProfileViewModel.requestEmailVerification()
            }
        }

        // Loader
        binding.loader.indeterminateTintList = ColorPalette.loaderTint()

        // Close screen if we've updated the email
        editProfileViewModel.close.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        // Show email error
        editProfileViewModel.emailErrorLive.observe(viewLifecycleOwner) {
            binding.email.error = it
        }

        editProfileViewModel.errorLive.observe(viewLifecycleOwner) { showErrorDialog(it) }

        // Show loader if saving
        observe(editProfileViewModel.isSavingLive, viewLifecycleOwner) {
            // isInvisible keeps the loader's layout space when it is hidden, so the layout does
            // not shift as saving starts or stops.
            binding.loader.isInvisible = !it
        }

        // Reflect profile changes
        mainViewModel.profile.observe(viewLifecycleOwner) {
            // A null profile leaves the field and button untouched. Otherwise the field is
            // refilled from the view model's email rather than the profile's, so a typed but
            // unsaved address is kept.
            it?.let { profile ->
                binding.email.editText.setTextWithoutListener(editProfileViewModel.emailLive.value)
                    .let {
                        // Example: hasAdapterAccount true with a non-null customer gives the blue
                        // shimmer background; if either condition fails, the primary button
                        // drawable is used.
                        binding.saveButton.background =
                            if (profile.hasAdapterAccount && profile.customer != null)
                                requireContext().getDrawable(R.drawable.bg_button_blue_shimmer)
                            else requireContext().getDrawable(R.drawable.button_event_primary)
                    }
            }
        }
    }
}
