package nu.veldezo.event_core.feature.settings.editprofile.country

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.settings.profile.ProfileCountryObserver
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import nl.darkbyte.country_data.Countries
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileCountryBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.event_core.feature.settings.editprofile.showErrorDialog

@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileCountryFragment :
    Hilt_SettingsEditProfileCountryFragment(R.layout.fragment_settings_edit_profile_country) {

    val binding by viewBinding(FragmentSettingsEditProfileCountryBinding::bind)

    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)
    private val mainViewModel by activityViewModels<MainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.countryInput.isFocusable = false
        binding.countryInput.setOnClickListener {
            val countries = Countries.all.sortedBy { it.displayName }
            AlertDialog.Builder(requireContext())
                .setItems(countries.map { it.displayName }.toTypedArray()) { _, which ->
                    viewModel.country.value = countries[which]
                    binding.countryInput.setText(countries[which].displayName)
                    viewModel.saveCountry()
                }
                .setNegativeButton(R.string.button_cancel, null)
                .show()
        }

        mainViewModel.profile.observe(viewLifecycleOwner, ProfileCountryObserver(this))
        viewModel.isSavingLive.observe(viewLifecycleOwner) { binding.countryInput.isEnabled = it != true }
        viewModel.errorLive.observe(viewLifecycleOwner) { showErrorDialog(it) }
        viewModel.close.observe(viewLifecycleOwner) { findNavController().navigateUp() }
    }
}
