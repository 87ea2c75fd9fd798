/*
 * Runs the profile screen. Its three buttons and a QR tap go to ProfileViewModel, and the fragment
 * reacts to that model's LiveData streams in four ways: it toggles a loading overlay, launches the
 * settings or profile activity, navigates inside a child navigation controller, or asks the
 * activity-scoped MainViewModel to log out. The two result launchers are created as fields, so
 * they are registered during construction, before the fragment starts, as the Activity Result API
 * requires. Their result codes feed back into logout, required-field handling or a profile
 * refresh, and each profile emission starts an events fetch.
 */
package nu.veldezo.event_core.feature.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.observeEvent
import extensions.observeTrigger
import extensions.viewBinding
import navigation.lazyNavController
import navigation.openOnTap
import nu.veldezo.event_core.databinding.FragmentProfileBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.ColorPalette

@AndroidEntryPoint(Fragment::class)
class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_profile) {

    /**
     * Binds to the view inflated from fragment_profile, the layout passed to the superclass
     * constructor.
     */
    private val binding by viewBinding(FragmentProfileBinding::bind)

    private val profileViewModel: ProfileViewModel by viewModels()
    /**
     * Scoped to the host activity, so logout and required-field responses reach the model shared
     * with the main screen rather than a copy owned by this fragment.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    // Navigation controller of the child container, resolved on first use
    private val navigator by lazyNavController()

    /**
     * Both listed codes end the session; any other result code from the profile activity is
     * ignored.
     */
    private val startProfileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == ProfileActivity.RESULT_IGNORE_DIALOG || result.resultCode == ProfileActivity.REDIRECT_TO_LOGIN) {
            mainViewModel.onLogout()
        }
    }

    private val startSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            SettingsActivity.REDIRECT_TO_LOGIN -> mainViewModel.onLogout()
            // Passes the returned intent's data through unchanged, null included.
            SettingsActivity.RESULT_SHOW_REQUIRED_USER_DATA -> mainViewModel.setRequiredUserFieldsResponse(result.data)
            // A refresh fetch drives the details overlay instead of the loading state and emits no
            // profileSettings event, so the settings screen just closed is not launched again.
            SettingsActivity.REFRESH_PROFILE -> profileViewModel.retrieveProfile(true, null)
            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Apply color palette to views
        binding.loadingIndicator.indeterminateTintList = ColorPalette.getAccentColor()

        // Clicks only notify the view model, which records analytics and fires a signal; the
        // screen changes happen in the observers below.
        view.findViewById<View>(R.id.connectButton).setOnClickListener { profileViewModel.onConnectClick() }
        view.findViewById<View>(R.id.settingsButton).setOnClickListener { profileViewModel.onSettingsClick() }
        view.findViewById<View>(R.id.logoutButton).setOnClickListener { profileViewModel.onLogoutClick() }
        view.openOnTap(R.id.profileQrBottomSheetFragment) { navigator.navigate(it) }

        // Listen to events
        profileViewModel.detailsVisible.observe(viewLifecycleOwner) { isDetailsVisible ->
            binding.loadingOverlay.isVisible = isDetailsVisible
        }

        // Fed only by non-refresh retrieveProfile calls: true opens settings, false opens the
        // profile activity.
        profileViewModel.profileSettings.observeEvent(viewLifecycleOwner) { result ->
            if (result) {
                startSettingsLauncher.launch(Intent(requireContext(), SettingsActivity::class.java))
            } else {
                startProfileLauncher.launch(Intent(requireContext(), ProfileActivity::class.java))
            }
        }

        // Every profile emission starts a new events fetch.
        profileViewModel.profile.observe(viewLifecycleOwner) {
            profileViewModel.retrieveEvents()
        }

        profileViewModel.error.observeTrigger(viewLifecycleOwner) {
            binding.loadingOverlay.isVisible = false
        }

        profileViewModel.loading.observeTrigger(viewLifecycleOwner) {
            binding.loadingOverlay.isVisible = true
        }

        // This signal is fired by onLogoutClick, so it is the logout path despite its name.
        profileViewModel.refreshing.observeTrigger(viewLifecycleOwner) {
            mainViewModel.onLogout()
        }

        profileViewModel.empty.observeTrigger(viewLifecycleOwner) {
            profileViewModel.retrieveEvents()
        }

        profileViewModel.offline.observeTrigger(viewLifecycleOwner) {
            binding.loadingOverlay.isVisible = false
        }

        profileViewModel.saving.observeTrigger(viewLifecycleOwner) {
            binding.loadingOverlay.isVisible = true
        }

        profileViewModel.connected.observeTrigger(viewLifecycleOwner) {
            // Refreshes with isRefresh true and the default null callback, so no screen is
            // reopened.
            profileViewModel.retrieveProfile(true)
        }

        // Handle connect prompt
        profileViewModel.connectPrompt.observeTrigger(viewLifecycleOwner) {
            navigator.navigate(R.id.profileConnectFragment)
        }

        // Handle settings click
        profileViewModel.settingsOpen.observeTrigger(viewLifecycleOwner) {
            // Opens settings straight from the button, separately from the profileSettings
            // decision made after a fetch.
            startSettingsLauncher.launch(Intent(requireContext(), SettingsActivity::class.java))
        }
    }
}
