/*
 * Lets the user edit their first and last name. Each keystroke is written into the shared
 * edit-profile view model and resets that field's stored error to null, and the save button asks
 * the view model to save the name. Observers on the view model copy the names, per-field validity,
 * saving state, errors and close signals back onto the screen. Each time the activity-wide profile
 * reports a name, the view model's result request runs with the current context.
 */
package nu.veldezo.event_core.feature.settings.editprofile.name

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.observeLoading
import extensions.onTextChanged
import extensions.viewBinding
import navigation.navArgs
import app.ui.binding.FragmentSettingsEditProfileNameBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.event_core.feature.settings.editprofile.email.setTextWithoutListener
import nu.veldezo.event_core.feature.settings.editprofile.showErrorDialog
import theme.ColorPalette

@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileNameFragment :
    Hilt_SettingsEditProfileNameFragment(R.layout.fragment_settings_edit_profile_name) {

    // Shared with the other edit profile screens through the editProfile navigation graph
    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val args by navArgs()
    private val binding by viewBinding(FragmentSettingsEditProfileNameBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener {
            findNavController().navigateUp()
        }

        // Each text change writes the value and sets the field's stored error to null, so the
        // error never outlives an edit.
        binding.firstName.editText.onTextChanged {
            viewModel.firstName.value = it
            viewModel.firstNameError.value = null
        }
        binding.lastName.editText.onTextChanged {
            viewModel.lastName.value = it
            viewModel.lastNameError.value = null
        }

        binding.saveButton.setOnClickListener {
            viewModel.saveName()
        }
        // The fields show the current names
        viewModel.firstName.observe(viewLifecycleOwner) { binding.firstName.editText.setTextWithoutListener(it) }
        viewModel.lastName.observe(viewLifecycleOwner) { binding.lastName.editText.setTextWithoutListener(it) }
        // Any emission of close leaves this screen, whatever value it carries.
        viewModel.close.observe(viewLifecycleOwner) { findNavController().navigateUp() }

        binding.loader.indeterminateTintList = ColorPalette.indeterminateTint()
        // Errors from the view model are shown in a dialog instead of on a field.
        viewModel.errorLive.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }
        viewModel.firstNameErrorLive.observe(viewLifecycleOwner) {
            // The observed flag is true for a valid name: false shows the invalid first name
            // message, and true clears the field error by setting null.
            binding.firstName.error = if (!it) getString(R.string.ui_field_invalid_first_name) else null
        }
        viewModel.lastNameErrorLive.observe(viewLifecycleOwner) {
            // Same rule as the first name, with the last name message.
            binding.lastName.error = if (!it) getString(R.string.ui_field_invalid_last_name) else null
        }
        // While saving is true the spinner shows and both name fields are disabled, so the values
        // being saved can't be edited during the request.
        viewModel.isSavingLive.observeLoading(viewLifecycleOwner) {
            binding.loader.isVisible = it
            binding.firstName.isEnabled = !it
            binding.lastName.isEnabled = !it
        }
        mainViewModel.profile.observe(viewLifecycleOwner) {
            // A null profile or one without a name does nothing. The request runs on every profile
            // emission that has a name, so it can run more than once.
            if (it?.hasName == true) {
                viewModel.requestResult(requireContext())
            }
        }
    }
}
