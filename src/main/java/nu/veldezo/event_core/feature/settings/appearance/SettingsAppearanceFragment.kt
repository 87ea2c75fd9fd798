/*
 * Shows the current appearance and lets the user pick another from a single-choice dialog. A pick
 * goes into the view model's LiveData and is stored in the default preferences under
 * "dark_mode_setting", the key the view model reads at start. The observer on appearance then
 * updates the row's text and applies the mode through AppCompatDelegate, so the first value and
 * every later pick are applied the same way.
 */
package nu.veldezo.event_core.feature.settings.appearance

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import app.ui.binding.FragmentSettingsAppearanceBinding
import theme.ColorPalette
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import nu.veldezo.event_core.data.model.AppAppearance
import observers.LiveDataObserver
import preferences.AppPreferences
import navigation.lazyNavController

@AndroidEntryPoint(Fragment::class)
internal class SettingsAppearanceFragment :
    Hilt_SettingsAppearanceFragment(R.layout.fragment_settings_appearance) {

    val binding: FragmentSettingsAppearanceBinding by viewBinding(
        FragmentSettingsAppearanceBinding::bind
    )

    private val viewModel: SettingsAppearanceViewModel by viewModels()

    private val navController by lazyNavController()

    private val appearances = AppAppearance.values()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.back.setOnClickListener {
            navController.popBackStack()
        }

        binding.appearance.setIconTint(ColorPalette.iconTintList())
        binding.appearance.setOnClickListener {
            // The view model sets a value in its init, so the assertion holds. That value comes
            // from the same values() array, so indexOfFirst finds it; an index of -1 would leave
            // no item checked.
            val currentAppearance = viewModel.appearance.value!!
            val currentAppearanceIndex = appearances.indexOfFirst {
                it == currentAppearance
            }
            AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(
                    appearances.map {
                        getString(it.label)
                    }.toTypedArray(),
                    currentAppearanceIndex
                ) { dialog, which ->
                    dialog.dismiss()
                    // which is a position in the label list, built from appearances in the same
                    // order, so it indexes appearances directly.
                    val newAppearance = appearances[which]
                    viewModel.mutableAppearance.value = newAppearance
                    AppPreferences.defaultPreferences.edit {
                        putInt("dark_mode_setting", newAppearance.setting)
                    }
                }
                .setNegativeButton(R.string.button_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setTitle(R.string.settings_title_appearance)
                .create().show()
        }

        // Fires once with the current value when the view starts, which reapplies the stored mode,
        // and again after each pick.
        viewModel.appearance.observe(viewLifecycleOwner) {
            binding.appearance.setText(it.label)
            AppCompatDelegate.setDefaultNightMode(it.setting)
        }
        viewModel.appearance.observe(viewLifecycleOwner, LiveDataObserver(this))
    }
}
