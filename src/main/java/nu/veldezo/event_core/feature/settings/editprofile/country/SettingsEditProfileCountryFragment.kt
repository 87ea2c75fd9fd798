/*
 * Edits the profile's country. Tapping the field opens the country list. The chosen value comes
 * back through the saved state of this fragment's back stack entry under COUNTRY_RESULT. There it
 * is set on the shared edit-profile ViewModel and saved at once. Saving disables the field, errors
 * show a dialog, and close navigates up.
 */
package nu.veldezo.event_core.feature.settings.editprofile.country

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.settings.profile.ProfileCountryObserver
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import nl.darkbyte.country_data.Country
import nu.veldezo.event_core.feature.country_list.CountryListFragment
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileCountryBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.event_core.feature.settings.editprofile.showErrorDialog

@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileCountryFragment :
    Hilt_SettingsEditProfileCountryFragment(R.layout.fragment_settings_edit_profile_country) {

    val binding by viewBinding(FragmentSettingsEditProfileCountryBinding::bind)

    /**
     * Scoped to the editProfile navigation graph, so all screens in that graph share one instance.
     */
    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)
    private val mainViewModel by activityViewModels<MainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Not focusable, so a tap opens the list instead of the keyboard.
        binding.countryInput.isFocusable = false
        binding.countryInput.setOnClickListener { findNavController().navigate(R.id.countryListFragment) }
        // !! throws if there is no current back stack entry. The list must write its result to
        // this entry's handle.
        findNavController().currentBackStackEntry!!.savedStateHandle.getLiveData<String>(CountryListFragment.COUNTRY_RESULT)
            .observe(viewLifecycleOwner) { viewModel.country.value = Country(it); viewModel.saveCountry() }

        mainViewModel.profile.observe(viewLifecycleOwner, ProfileCountryObserver(this))
        viewModel.isSavingLive.observe(viewLifecycleOwner) { binding.countryInput.isEnabled = it != true }
        viewModel.errorLive.observe(viewLifecycleOwner) { showErrorDialog(it) }
        viewModel.close.observe(viewLifecycleOwner) { findNavController().navigateUp() }
    }
}
