/*
 * Runs the start-number step of profile setup: text from the field goes to a
 * ProfileStartNumberViewModel, and the connect and skip buttons call into it. That view model
 * updates the page through LiveData for the input error, connect enablement, loading indicator and
 * a shake signal. Each start number it emits is copied into the setup view model shared across the
 * profileSetup navigation graph.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import theme.ColorPalette
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.addTextChangedListener
import extensions.observeNotNull
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentProfileSetupStartNumberBinding
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel

@AndroidEntryPoint(Fragment::class)
class ProfileSetupStartNumberFragment :
    Hilt_ProfileSetupStartNumberFragment(R.layout.fragment_profile_setup_start_number) {

    private val binding by viewBinding(FragmentProfileSetupStartNumberBinding::bind)

    private lateinit var shakeAnimation: Animation

    val startNumberViewModel by viewModels<ProfileStartNumberViewModel>()

    private val setupViewModel by hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profileSetup)

    /**
     * Returns the page number of this fragment.
     */
    private val pageNumber by lazy { arguments?.getInt("extra_page_number") ?: -1 }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loaded before the observers are registered, because the shake observer reads this
        // lateinit field and would throw if it were still unset.
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        with(binding) {
            // Title
            title.text = String.format("%d. %s", pageNumber, getString(R.string.profile_setup_start_number_title))

            // Text field
            startNumberLayout.startNumberInput.addTextChangedListener {
                // Every edit sends the full current text, not only the changed part.
                startNumberViewModel.onStartNumberChanged(it.toString())
            }

            // Connect button
            connectButton.setOnClickListener {
                startNumberViewModel.connect()
            }

            // Skip button
            skipButton.setTextColor(ColorPalette.primaryColor())
            skipButton.setOnClickListener {
                startNumberViewModel.skip()
            }
        }

        with(startNumberViewModel) {
            startNumber.observeNotNull(viewLifecycleOwner) {
                setupViewModel.updateStartNumber(it)
            }
            // When the error is null, TextView clears the error it shows.
            inputError.observe(viewLifecycleOwner) { binding.startNumberLayout.startNumberInput.error = it }
            isConnectEnabled.observe(viewLifecycleOwner) { binding.connectButton.isEnabled = it }
            isLoading.observe(viewLifecycleOwner) { binding.startNumberLayout.connectProgress.isVisible = it }
            shake.observe(viewLifecycleOwner) {
                // A false value does nothing and does not stop a shake that is already running.
                if (it) binding.startNumberLayout.root.startAnimation(shakeAnimation)
            }
        }
    }
}
