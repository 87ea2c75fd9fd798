/*
 * Lets the user connect a start number to the profile or disconnect it. Typed text flows into
 * startNumberViewModel.formState, and the connect and disconnect buttons ask the view model to
 * check and connect or to disconnect. The fragment then redraws from the view model's streams:
 * screenState, formState, startNumberEvent, isConnecting, formError and connectResult. Several of
 * these write the same views (connect button, loader, title, input), so the latest emission
 * decides what is shown. Each profile the activity-scoped MainViewModel emits is passed to
 * saveProfile, and a successful connect pops the screen.
 */
package nu.veldezo.event_core.feature.settings.editprofile.startnumber

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.observeLiveData
import extensions.onTextChanged
import extensions.viewBinding
import navigation.lazyNavController
import navigation.openOnTap
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileStartNumberBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import nu.veldezo.event_core.feature.settings.editprofile.role.Toast
import theme.ColorPalette

@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileStartNumberFragment :
    Hilt_SettingsEditProfileStartNumberFragment(R.layout.fragment_settings_edit_profile_start_number) {
    private val binding by viewBinding(this, FragmentSettingsEditProfileStartNumberBinding::bind)
    /**
     * Scoped to this fragment, so its form and screen state are cleared when the fragment is
     * destroyed, unlike the nav-graph-scoped model of the role screen.
     */
    private val startNumberViewModel: ProfileStartNumberViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Loaded in onViewCreated before the formError observer is registered, so that handler never
     * reads it uninitialised.
     */
    private lateinit var shakeAnimation: Animation

    private val navController: NavController by lazyNavController(this)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        binding.back.setOnClickListener { navController.popBackStack() }
        view.openOnTap(R.id.startNumberInfoBottomSheetFragment) { navController.navigate(it) }

        // Each edit replaces formState with a new state built from the typed text alone; its other
        // fields take the constructor's defaults.
        onTextChanged(binding.startNumberLayout.startNumberInput) { input ->
            startNumberViewModel.formState.value = ProfileStartNumberUIState(
                startNumber = input,
            )
        }

        // Checking and connecting happen in the view model, and progress comes back through
        // startNumberEvent, isConnecting and connectResult.
        binding.connectButton.setOnClickListener {
            startNumberViewModel.validateAndCheckStartNumber()
        }

        binding.disconnectButton.apply {
            setTextColor(ColorPalette.textColors())
            setOnClickListener { startNumberViewModel.disconnectStartNumber() }
        }

        binding.loader.indeterminateTintList = ColorPalette.tintColors()

        mainViewModel.profile.observe(viewLifecycleOwner) {
            startNumberViewModel.saveProfile(it)
        }

        startNumberViewModel.formError.observe(viewLifecycleOwner) { errorField ->
            when (errorField) {
                // Shakes the input only for a start-number error; other fields and null fall to
                // the empty branch.
                ProfileStartNumberFormField.START_NUMBER -> if (errorField != null) binding.startNumberLayout.startNumberInput.startAnimation(
                    shakeAnimation,
                )

                else -> {}
            }
        }

        observeLiveData(startNumberViewModel.screenState, viewLifecycleOwner) { state ->
            binding.connectButton.isInvisible = state.isLoading
            binding.loader.isVisible = state.isLoading

            // Disconnect mode locks the input and swaps the connect button for the disconnect
            // button. Here the buttons use isVisible, so a hidden one is GONE, while the event
            // handler below uses isInvisible.
            if (state.isDisconnectMode) {
                binding.startNumberLayout.startNumberInput.isEnabled = false
                binding.connectButton.isVisible = false
                binding.disconnectButton.isVisible = true
                binding.title.text = getString(R.string.start_number_connected)
            } else {
                binding.startNumberLayout.startNumberInput.isEnabled = true
                binding.connectButton.isVisible = true
                binding.disconnectButton.isVisible = false
                binding.title.text =
                    getString(R.string.start_number_not_connected)
            }

            // Fills the field from state only when it is empty, so text the user has already typed
            // is not overwritten by a later screenState.
            if (binding.startNumberLayout.startNumberInput.text.isNullOrEmpty()) {
                binding.startNumberLayout.startNumberInput.setText(state.startNumber)
            }
        }

        startNumberViewModel.connectResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResultWrapper.Loading -> {}
                is ResultWrapper.Success -> {
                    // A successful connect closes the screen. A Message error shows its text, and
                    // a Resource error is resolved with getString before the toast.
                    navController.popBackStack()
                }

                is ResultWrapper.Error.Message -> Toast.toast(
                    requireContext(),
                    message = result.msg,
                )

                is ResultWrapper.Error.Resource -> Toast.toast(
                    requireContext(),
                    message = getString(result.res),
                )
            }
        }

        startNumberViewModel.formState.observe(viewLifecycleOwner) { state ->
            if (binding.startNumberLayout.startNumberInput.text.toString() != state.startNumber) {
                binding.startNumberLayout.startNumberInput.setText(state.startNumber)
            }

            binding.startNumberLayout.startNumberForm.error = state.startNumberError
        }

        // Each event sets only the views it names and leaves the rest as screenState or an earlier
        // event left them.
        startNumberViewModel.startNumberEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is StartNumberEvent.StartNumberChecking -> {
                    binding.startNumberLayout.startNumberCheckbox.uncheck()
                    binding.startNumberLayout.startNumberCheckLoader.show()
                }

                is StartNumberEvent.StartNumberChecked -> {
                    binding.startNumberLayout.startNumberCheckLoader.hide()
                    binding.startNumberLayout.startNumberCheckbox.check(
                        checked = true,
                    )
                }

                is StartNumberEvent.ConnectingStartNumber -> {
                    // While connecting, the connect button is GONE and the input is locked, and
                    // the check loader spins in place of the checkbox.
                    binding.startNumberLayout.startNumberInput.isEnabled = false
                    binding.connectButton.isVisible = false
                    binding.startNumberLayout.startNumberCheckbox.uncheck()
                    binding.startNumberLayout.startNumberCheckLoader.show()
                }

                is StartNumberEvent.StartNumberConnected -> {
                    binding.startNumberLayout.startNumberInput.isEnabled = false
                    binding.connectButton.isInvisible = true
                    binding.disconnectButton.isInvisible = false
                    binding.startNumberLayout.startNumberCheckLoader.hide()
                    binding.startNumberLayout.startNumberCheckbox.check(
                        checked = true,
                    )
                    binding.title.text = getString(R.string.start_number_connected)
                }

                is StartNumberEvent.UnCheckStartNumber -> {
                    binding.startNumberLayout.startNumberCheckbox.uncheck()
                }

                is StartNumberEvent.DisconnectingStartNumber -> {
                    // Both buttons stay hidden and the main loader shows until
                    // StartNumberDisconnected restores the connect button, re-enables the input
                    // and clears the form error.
                    binding.connectButton.isInvisible = true
                    binding.disconnectButton.isInvisible = true
                    binding.loader.isVisible = true
                    binding.title.text = getString(R.string.start_number_disconnecting)
                }

                is StartNumberEvent.StartNumberDisconnected -> {
                    binding.startNumberLayout.startNumberInput.isEnabled = true
                    binding.connectButton.isInvisible = false
                    binding.disconnectButton.isInvisible = true
                    binding.title.text = getString(R.string.start_number_not_connected)
                    binding.loader.isVisible = false
                    binding.startNumberLayout.startNumberCheckbox.uncheck()
                    binding.startNumberLayout.startNumberForm.error = null
                }

                else -> {}
            }
        }

        // Writes the same connect button and loader as screenState, so whichever of the two emits
        // last decides their state.
        startNumberViewModel.isConnecting.observe(viewLifecycleOwner) { isConnecting ->
            binding.connectButton.isInvisible = isConnecting
            binding.loader.isVisible = isConnecting
        }
    }
}
