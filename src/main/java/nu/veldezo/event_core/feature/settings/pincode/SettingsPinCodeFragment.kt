/*
 * Builds the PIN code screen: it loads the shake animation, tints the loading indicator and hides
 * the QR button, then gives the buttons and the ten tagged digit keys listeners that hold the
 * fragment. It then observes error, status, navigation, dismissal and loading from its own view
 * model and the profile from the activity's MainViewModel, all tied to the view lifecycle.
 */
package nu.veldezo.event_core.feature.settings.pincode

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import bindings.FragmentSettingsPinCodeBinding
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.observeEvent
import extensions.observeState
import extensions.viewBinding
import handlers.PinCodeClickListener
import handlers.PinCodeObserver
import handlers.ProfileObserver
import keypad.DigitClickListener
import nav.findNavController
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.ColorPalette

@AndroidEntryPoint(Fragment::class)
class SettingsPinCodeFragment :
    Hilt_SettingsPinCodeFragment(R.layout.fragment_settings_pin_code) {

    val viewModel: SettingsPinCodeViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    val navigator by findNavController()

    val binding by viewBinding(FragmentSettingsPinCodeBinding::bind)

    /**
     * Set first in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shakeAnimation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        binding.loadingIndicator.indeterminateTintList = ColorPalette.tintList()
        binding.close.setOnClickListener(PinCodeClickListener(this, 0))
        binding.keyboard.buttonScanQr.isGone = true
        binding.keyboard.buttonScanQr.setOnClickListener(PinCodeClickListener(this, 1))
        binding.keyboard.buttonBackspace.setOnClickListener(PinCodeClickListener(this, 2))

        // Digit keys are tagged "digit0" to "digit9" inside the keyboard grid
        val grid = binding.keyboard.grid as GridLayout
        (9 downTo 0).map { grid.findViewWithTag<TextView>("digit$it") }
            .forEach { it.setOnClickListener(DigitClickListener(this, it)) }

        viewModel.pinError.observe(viewLifecycleOwner, PinCodeObserver(this, 0))

        mainViewModel.profile.observe(viewLifecycleOwner, ProfileObserver(this))

        // statusRes starts at the first-entry prompt, turns to the repeat prompt after four digits
        // and goes back to the first prompt on a mismatch or a refused save.
        viewModel.statusRes.observe(viewLifecycleOwner, PinCodeObserver(this, 1))

        viewModel.navigationEvent.observeEvent(viewLifecycleOwner, PinCodeObserver(this, 2))

        // This is plain LiveData, so a true value replays to a recreated view.
        viewModel.dismissed.observe(viewLifecycleOwner, PinCodeObserver(this, 3))

        // isLoading passes through distinctUntilChanged, so the observer runs only when loading
        // changes, which is true then false around a save.
        viewModel.isLoading.observeState(viewLifecycleOwner, PinCodeObserver(this, 4))
    }
}
