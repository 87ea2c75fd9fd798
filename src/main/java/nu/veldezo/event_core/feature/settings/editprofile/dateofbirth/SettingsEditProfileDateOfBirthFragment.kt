/*
 * Edits the profile's birth date. A tap opens a date picker seeded from the shared edit-profile
 * ViewModel's birthDate, and the picked date is written back. birthDateText drives the shown text.
 * Save runs only once a date exists. The ViewModel's saving flag, error and close events drive the
 * loader, an error dialog and navigation up.
 */
package nu.veldezo.event_core.feature.settings.editprofile.dateofbirth

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.observeLoading
import extensions.viewBinding
import java.time.LocalDate
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileDateOfBirthBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.event_core.feature.settings.editprofile.showErrorDialog
import settings.dateofbirth.ProfileDateOfBirthListener

@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileDateOfBirthFragment :
    Hilt_SettingsEditProfileDateOfBirthFragment(R.layout.fragment_settings_edit_profile_date_of_birth) {

    private val binding by viewBinding(FragmentSettingsEditProfileDateOfBirthBinding::bind)

    val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)
    private val mainViewModel by activityViewModels<MainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { findNavController().navigateUp() }

        binding.dateOfBirth.setOnClickListener {
            // Without a date, the picker opens on 1 January of the year thirty years back; when
            // today falls in year Y, that is year Y−30.
            val date = viewModel.birthDate.value ?: LocalDate.now().minusYears(30).withDayOfYear(1)
            // DatePicker months are 0-based while LocalDate's are 1-based. So March is passed as
            // 2, and a picked 2 becomes 3.
            DatePickerDialog(requireContext(), { _, year, month, day ->
                viewModel.birthDate.value = LocalDate.of(year, month + 1, day)
            }, date.year, date.monthValue - 1, date.dayOfMonth).apply {
                // Blocks choosing any date after now.
                datePicker.maxDate = System.currentTimeMillis()
            }.show()
        }
        binding.saveButton.setOnClickListener {
            if (viewModel.birthDate.value != null) viewModel.saveDateOfBirth()
        }

        mainViewModel.profile.observe(viewLifecycleOwner, ProfileDateOfBirthListener(this))
        viewModel.birthDateText.observe(viewLifecycleOwner) { binding.dateOfBirth.text = it }
        // Invisible rather than gone keeps the loader's space in the layout.
        viewModel.isSavingLive.observeLoading(viewLifecycleOwner) { binding.loader.isInvisible = !it }
        viewModel.errorLive.observe(viewLifecycleOwner) { showErrorDialog(it) }
        viewModel.close.observe(viewLifecycleOwner) { findNavController().navigateUp() }
    }
}
