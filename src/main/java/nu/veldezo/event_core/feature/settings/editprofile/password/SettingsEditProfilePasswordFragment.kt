/*
 * Lets the user change their password by entering the current and the new one. Text edits go into
 * the shared edit-profile view model and reset that field's stored error, and the save button asks
 * the view model to save the password. Observers turn the view model's validity flags into field
 * errors, its saving flag into a spinner and locked fields, its errors into a dialog, and its
 * close signal into navigating back. Unlike the name screen, nothing from the view model is
 * written back into the fields.
 */
package nu.veldezo.event_core.feature.settings.editprofile.password

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.observeLoading
import extensions.onTextChanged
import extensions.viewBinding
import navigation.navArgs
import app.ui.binding.FragmentSettingsEditProfilePasswordBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.event_core.feature.settings.editprofile.showErrorDialog
import theme.ColorPalette

@AndroidEntryPoint(Fragment::class)
class SettingsEditProfilePasswordFragment : Hilt_SettingsEditProfilePasswordFragment(R.layout.fragment_settings_edit_profile_password) {

    // Shared with the other edit profile screens through the editProfile navigation graph
    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)
    private val args by navArgs()
    private val binding by viewBinding(FragmentSettingsEditProfilePasswordBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.currentPassword.setIconTint(ColorPalette.iconTint())
        // Each text change stores the value and sets the field's stored error to null.
        binding.currentPassword.editText.onTextChanged {
            viewModel.currentPassword.value = it
            viewModel.currentPasswordError.value = null
        }
        binding.newPassword.setIconTint(ColorPalette.iconTint())
        binding.newPassword.editText.onTextChanged {
            viewModel.newPassword.value = it
            viewModel.newPasswordError.value = null
        }

        binding.saveButton.setOnClickListener {
            viewModel.savePassword()
        }
        // Any close emission pops this screen, whatever value it carries.
        viewModel.close.observe(viewLifecycleOwner) { findNavController().navigateUp() }

        binding.loader.indeterminateTintList = ColorPalette.indeterminateTint()
        viewModel.errorLive.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }
        viewModel.currentPasswordErrorLive.observe(viewLifecycleOwner) {
            // A false flag means the current password is invalid and shows the invalid password
            // message; true clears the error.
            binding.currentPassword.error = if (!it) getString(R.string.ui_field_invalid_password) else null
        }
        viewModel.newPasswordErrorLive.observe(viewLifecycleOwner) {
            // This field uses the same invalid password message as the current password field,
            // shown when the flag is false.
            binding.newPassword.error = if (!it) getString(R.string.ui_field_invalid_password) else null
        }
        // While a save runs, the spinner shows and both password fields are disabled, so their
        // values can't be edited during the request.
        viewModel.isSavingLive.observeLoading(viewLifecycleOwner) {
            binding.loader.isVisible = it
            binding.currentPassword.isEnabled = !it
            binding.newPassword.isEnabled = !it
        }
    }
}
