/*
 * Screen listing unit choices. The units LiveData from SettingsUnitsViewModel goes to a
 * LiveDataObserver for this fragment, and a tap on a unit calls select. The back button uses
 * BackClickListener.
 */
package nu.veldezo.event_core.feature.settings.units

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bindings.FragmentSettingsFeaturesBinding
import clicks.BackClickListener
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import observers.LiveDataObserver
import settingsunits.UnitAdapter

@AndroidEntryPoint(Fragment::class)
class SettingsUnitsFragment : Hilt_SettingsUnitsFragment(R.layout.fragment_settings_features) {

    private val binding by viewBinding(FragmentSettingsFeaturesBinding::bind)
    private val viewModel: SettingsUnitsViewModel by viewModels()

    @JvmField
    val adapter = UnitAdapter { viewModel.select(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener(BackClickListener(this))
        binding.recycler.adapter = adapter
        viewModel.units.observe(viewLifecycleOwner, LiveDataObserver(this))
    }
}
