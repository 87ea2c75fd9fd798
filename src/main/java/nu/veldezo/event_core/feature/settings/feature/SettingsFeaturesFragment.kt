/*
 * Lists features and lets one be turned off: the fragment attaches its adapter to the recycler and
 * observes the view model's list, and the adapter's callback disables the feature in FeatureFlags
 * and AppPreferences.
 */
package nu.veldezo.event_core.feature.settings.feature

import settingsfeatures.FeatureAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bindings.FragmentSettingsFeaturesBinding
import clicks.BackClickListener
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import nav.findNavController
import observers.LiveDataObserver
import preferences.AppPreferences
import config.FeatureFlags

@AndroidEntryPoint(Fragment::class)
class SettingsFeaturesFragment :
    Hilt_SettingsFeaturesFragment(R.layout.fragment_settings_features) {

    private val binding by viewBinding(FragmentSettingsFeaturesBinding::bind)
    private val viewModel: SettingsFeaturesViewModel by viewModels()

    val navController by findNavController()

    // Disables the feature and drops it from the stored list of enabled features
    @JvmField val adapter = FeatureAdapter { feature ->
        FeatureFlags.disable(feature)
        with(AppPreferences) {
            if (enabledFeatures.contains(feature)) {
                // A mutable copy is edited and assigned back; remove drops only the first match,
                // so a stored [a, b, a] minus a becomes [b, a].
                enabledFeatures = enabledFeatures.toMutableList().apply {
                    remove(feature)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener(BackClickListener(this))

        with(binding.recycler) {
            // The qualified this is needed because inside with(binding.recycler) a bare adapter
            // names the recycler's own property.
            adapter = this@SettingsFeaturesFragment.adapter
        }

        viewModel.features.observe(viewLifecycleOwner, LiveDataObserver(this))
    }
}
