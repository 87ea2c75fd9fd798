/*
 * Builds the settings screen: each time the view is created it makes a SettingsAdapter whose
 * button and switch callbacks route to dialogs, web pages, login activities or SettingsViewModel
 * updates. SettingsViewModel supplies the list items and loading states, and MainViewModel
 * supplies shared data such as the terms and about pages and carries out logout. Dialog answers
 * come back as flows collected on the view lifecycle and are written into the lazily loaded
 * preferences. The login and edit-profile activities report back through result launchers that
 * re-fetch the profile on success.
 */
package nu.veldezo.event_core.feature.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SettingsBinding
import auth.Auth
import delegates.lazyPreferences
import events.tracx.mylapscuco2022.R
import extensions.observeFlow
import extensions.openCustomTab
import extensions.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.AlertAction
import navigation.Navigator
import navigation.openOnTap
import notifications.NotificationSettings
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.feature.main.MainViewModel
import settings.SettingsAdapter
import theme.ColorPalette

@AndroidEntryPoint(Fragment::class)
class SettingsFragment : Hilt_SettingsFragment(R.layout.fragment_settings) {

    @Inject
    lateinit var navigator: Navigator

    /**
     * Nullable so the binding's cleanup block can drop it along with the recycler's reference;
     * onViewCreated builds a fresh adapter for every new view.
     */
    private var adapter: SettingsAdapter? = null

    /**
     * The block given to viewBinding detaches the adapter from the RecyclerView and clears the
     * field, so neither keeps the adapter built for an old view.
     */
    private val binding by viewBinding(SettingsBinding::bind) {
        recycler.adapter = null
        adapter = null
    }

    private val settingsViewModel by viewModels<SettingsViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Reads the delegate's value on each access, so the preferences are only resolved the first
     * time a dialog answer is stored.
     */
    private val preferences
        get() = preferencesDelegate.value
    private val preferencesDelegate = lazyPreferences(this)

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created; only RESULT_OK triggers a profile re-fetch, so a cancelled
     * login changes nothing.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                settingsViewModel.retrieveProfile()
            }
        }
    /**
     * Same contract as loginLauncher, kept separate so the edit-profile flow has its own
     * registration.
     */
    private val editProfileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                settingsViewModel.retrieveProfile()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so returning from the back stack records another screen
        // view.
        settingsViewModel.eventTracker.trackScreenView()

        binding.back.setOnClickListener { activity?.finish() }
        // Passes the four destination ids to openOnTap, whose callback forwards its argument to
        // navigator.openDestination.
        view.openOnTap(
            R.id.settingsAppearanceFragment, R.id.settingsUnitsFragment, R.id.settingsFeaturesFragment, R.id.settingsPinCodeFragment,
        ) { navigator.openDestination(it) }
        // The settings view model's logout coroutine hands the sign-out to the main view model
        Auth.logoutHandler = Auth.LogoutHandler { mainViewModel.logout(false) }
        // Assigning replaces any earlier handler, so the most recently created settings view
        // decides which MainViewModel performs the logout.
        binding.loadingIndicator.indeterminateTintList = ColorPalette.progressTint

        adapter = SettingsAdapter(
            {
                // Button callback: actions not listed here fall into else and are ignored.
                when (it) {
                    SettingsButtonAction.APPEARANCE -> {
                        navigator
                            .openAlertDialog(
                                positive = "system",
                                negative = "light",
                                neutral = "dark",
                            )
                            .observeFlow(viewLifecycleOwner) { theme ->
                                val mode = when (theme ?: return@observeFlow) {
                                    AlertAction.POSITIVE -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                                    AlertAction.NEGATIVE -> AppCompatDelegate.MODE_NIGHT_NO
                                    AlertAction.NEUTRAL -> AppCompatDelegate.MODE_NIGHT_YES
                                }
                                preferences.theme().set(mode)
                            }
                    }

                    SettingsButtonAction.UNITS -> {
                        navigator
                            .openAlertDialog(
                                positive = "km",
                                negative = "miles",
                            )
                            .onEach { theme ->
                                theme
                                    ?.let {
                                        when (it) {
                                            AlertAction.POSITIVE -> "km"
                                            AlertAction.NEGATIVE -> "mil"
                                            AlertAction.NEUTRAL -> "".also {
                                                throw IllegalStateException()
                                            }
                                        }
                                    }
                                    ?.let(preferences.unitDistance()::set)
                            }
                            .launchIn(viewLifecycleOwner.lifecycleScope)
                    }

                    SettingsButtonAction.PRIVACY_POLICY -> {
                        // If the terms website data has not loaded yet, the in-app web view opens
                        // instead of a custom tab, titled with the privacy policy string.
                        mainViewModel.termsWebsiteLiveData.value?.let {
                            binding.root.openCustomTab(
                                it.privacyUrl,
                                ColorPalette.primaryColor,
                            )
                        }
                            ?: navigator.openWebView("", getString(R.string.settings_privacy_policy))
                    }

                    SettingsButtonAction.ADD_CONSENT -> {
                        navigator.selectConsent()
                    }

                    SettingsButtonAction.ABOUT -> {
                        // Does nothing when the about data has not loaded yet.
                        mainViewModel.aboutLiveData.value?.let {
                            navigator.openWebView(
                                it.url,
                                getString(R.string.settings_about_this_app),
                            )
                        }
                    }

                    SettingsButtonAction.REGISTER -> {
                        // REGISTER and LOG_IN share loginLauncher and differ only in
                        // createAccount, so either path re-fetches the profile on RESULT_OK.
                        loginLauncher.launch(
                            navigator.provideIntent {
                                openLogin(allowBack = true, createAccount = true)
                            },
                        )
                    }

                    SettingsButtonAction.LOG_IN -> {
                        loginLauncher.launch(
                            navigator.provideIntent {
                                openLogin(allowBack = true, createAccount = false)
                            },
                        )
                    }

                    SettingsButtonAction.LOG_OUT -> {
                        navigator
                            .openAlertDialog(
                                title = "logged_out",
                                description = "logged_out_desc",
                                positive = "logout",
                                negative = "cancel",
                            )
                            .observeFlow(viewLifecycleOwner) {
                                // Only the positive button logs out; cancel or any other answer
                                // does nothing.
                                if (it == AlertAction.POSITIVE) {
                                    settingsViewModel.logout()
                                }
                            }
                    }

                    SettingsButtonAction.FEEDBACK -> {
                        navigator.selectUserFeedback()
                    }

                    SettingsButtonAction.TERMS_OF_USE -> {
                        // Same fallback as the privacy policy, but this opens the terms URL and
                        // uses the terms-of-use title.
                        mainViewModel.termsWebsiteLiveData.value?.let {
                            binding.root.openCustomTab(
                                it.url,
                                ColorPalette.primaryColor,
                            )
                        }
                            ?: navigator.openWebView(
                                "",
                                getString(R.string.settings_terms_of_use),
                            )
                    }

                    SettingsButtonAction.EDIT_PROFILE -> {
                        editProfileLauncher.launch(navigator.provideIntent { openEditProfile() })
                    }

                    else -> Unit
                }
            },
            { id, action ->
                when (action) {
                    // Switch callback: the first argument is passed on as the new checked state,
                    // and the action decides whether the profile or the event settings store it.
                    SettingsSwitchAction.NEWSLETTER, SettingsSwitchAction.PRIVATE_ACCOUNT -> {
                        settingsViewModel.updateProfile(id, action)
                    }

                    SettingsSwitchAction.GENERAL_UPDATES, SettingsSwitchAction.LIVE_TRACKING_UPDATES -> {
                        settingsViewModel.updateSettings(id, action)
                    }

                    else -> Unit
                }
            },
        )

        binding.recycler.adapter = adapter

        // NotificationSettings is given to MainViewModel only when feature settings are allowed,
        // the same condition that makes the view model show the notification switches.
        if (ColorPalette.allowFeatureSettings()) {
            mainViewModel.setNotificationSettings(NotificationSettings(requireContext()))
        }

        // Set the loading indicator
        settingsViewModel.isLoading.observe(viewLifecycleOwner) {
            // Comparing with true treats a null value as not loading, so the overlay stays hidden
            // until a value arrives.
            binding.loadingOverlay.isVisible = it == true
        }

        // And bind data
        settingsViewModel.settingsItems.observe(viewLifecycleOwner) {
            adapter?.submitList(it)
        }

        settingsViewModel.loadingStateFlow.observeFlow(viewLifecycleOwner) {
            // This one-shot event stream drives the small indicator, separately from the overlay
            // driven by isLoading.
            binding.loadingIndicator.isVisible = it
        }
    }
}
