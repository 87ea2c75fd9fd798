/*
 * Turns the current profile and event settings into the list of rows the settings screen shows,
 * and runs the profile and settings updates that its switches and buttons ask for. Two
 * MediatorLiveData sources mirror the profile repository and the logged-in event's settings;
 * settingsItems combines them and rebuilds the whole list whenever either one changes. The
 * companion extensions give the top-level settings coroutines access to this object's private
 * LiveData, so they can re-emit the sources and toggle the loading state. Each public action
 * launches one of those coroutines in viewModelScope and returns its Job.
 */
package nu.veldezo.event_core.feature.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.mylapscuco2022.BuildConfig
import events.tracx.mylapscuco2022.R
import extensions.debounce
import extensions.error
import flows.EventFlow
import flows.MutableEventFlow
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.combine
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.global.Feature
import tracking.Tracker
import repository.ProfileApi
import repository.EventSettingsRepository
import results.ResultState
import settings.LiveTrackingSettingFunction
import settings.logoutCoroutine
import settings.retrieveProfileCoroutine
import settings.updateGeneralUpdatesCoroutine
import settings.updateIsPrivateCoroutine
import settings.updateLiveTrackingUpdatesCoroutine
import settings.updateNewsletterCoroutine
import entity.SettingsData
import settingsmodel.SettingsItem
import theme.ColorPalette

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val profileRepository: ProfileApi,
    val settingsRepository: EventSettingsRepository,
    val eventTracker: Tracker,
) : BaseViewModel() {

    companion object {
        // Re-emits the current values so the settings list is rebuilt
        fun SettingsViewModel.reloadIfNoError(result: ResultState<*>) {
            if (result.error() == null) {
                profileLiveData.value = profileLiveData.value
                settingsLiveData.value = settingsLiveData.value
            }
        }

        /**
         * Declared in the companion as extensions so code outside the class can reach the private
         * loadingState through a SettingsViewModel receiver.
         */
        fun SettingsViewModel.showLoading() {
            loadingState.value = true
        }

        fun SettingsViewModel.hideLoading() {
            loadingState.value = false
        }
    }

    /**
     * Both must be declared above init, because Kotlin runs property initializers and init blocks
     * in textual order and init adds sources to them.
     */
    private val profileLiveData = MediatorLiveData<Profile?>()
    private val settingsLiveData = MediatorLiveData<SettingsData?>()

    /**
     * MediatorLiveData only observes its sources while it has active observers, so the
     * repositories are followed only while the list is being observed.
     */
    init {
        profileLiveData.addSource(profileRepository.profile()) {
            profileLiveData.value = it
        }
        // The event id is read once at construction, so a later change of logged-in event is not
        // picked up by this instance.
        settingsLiveData.addSource(settingsRepository.settingsDataSource.settings(ColorPalette.loggedInEventId())) {
            settingsLiveData.value = it
        }
    }

    /**
     * Example with no profile, feature settings off at runtime and the build flag off: register,
     * log in, preferences header, appearance, units, privacy header, privacy policy, about header,
     * feedback, terms and about make 11 rows. Logged in with both flags on adds newsletter, the
     * notifications block, private account and the third-party block.
     */
    val settingsItems: LiveData<List<SettingsItem>> = combine(
        profileLiveData,
        settingsLiveData,
    ).map { (profile, settings) ->
        if (profile == null && settings == null && ColorPalette.allowFeatureSettings()) {
            // Returns an empty list only when both sources are null and feature settings are
            // allowed; with feature settings off, the guest rows are still built.
            return@map emptyList<SettingsItem>()
        }

        val allowFeatureSettings = ColorPalette.allowFeatureSettings()
        // Settings stored on the profile take precedence over the event's settings
        val eventSettings = profile?.eventSettings ?: settings?.eventSettings
        ArrayList<SettingsItem>().apply {
            addAll(
                if (profile == null) {
                    listOf(
                        SettingsItem.SettingsButtonItem(
                            R.drawable.ic_profile,
                            SettingsButtonAction.REGISTER,
                        ),
                        SettingsItem.SettingsButtonItem(
                            R.drawable.ic_login,
                            SettingsButtonAction.LOG_IN,
                        ),
                    )
                } else {
                    listOf(
                        SettingsItem.SettingsButtonItem(
                            R.drawable.ic_profile,
                            SettingsButtonAction.EDIT_PROFILE,
                        ),
                        SettingsItem.SettingsButtonItem(
                            R.drawable.ic_logout,
                            SettingsButtonAction.LOG_OUT,
                        ),
                    )
                },
            )
            // The newsletter toggle reads profile.eventSettings directly, not the merged
            // eventSettings, so it shows false when only the event's settings are known.
            addAll(
                mutableListOf<SettingsItem>(
                    // Common settings
                    SettingsItem.SettingsHeaderItem(R.string.settings_preferences),
                    SettingsItem.SettingsButtonItem(
                        R.drawable.ic_phone,
                        SettingsButtonAction.APPEARANCE,
                    ),
                    SettingsItem.SettingsButtonItem(R.drawable.ic_units, SettingsButtonAction.UNITS),
                ).apply {
                    if (allowFeatureSettings && profile != null) {
                        add(
                            SettingsItem.SettingsToggleItem(
                                R.drawable.ic_newsletter,
                                profile.eventSettings?.newsletter ?: false,
                                SettingsSwitchAction.NEWSLETTER,
                            ),
                        )
                    }
                },
            )
            addAll(
                if (allowFeatureSettings) {
                    mutableListOf<SettingsItem>(
                        SettingsItem.SettingsHeaderItem(R.string.settings_notifications),
                        SettingsItem.SettingsSwitchItem(
                            R.drawable.ic_bell_padded,
                            "general",
                            eventSettings?.generalUpdates ?: false,
                            SettingsSwitchAction.GENERAL_UPDATES,
                        ),
                    ).apply {
                        // The list and the merged settings go to LiveTrackingSettingFunction, and
                        // only through Feature.LIVE_TRACKING.applyIfEnabled.
                        Feature.LIVE_TRACKING.applyIfEnabled(
                            LiveTrackingSettingFunction(
                                items = this@apply,
                                settings = eventSettings,
                            ),
                        )
                    }
                } else {
                    emptyList()
                },
            )
            addAll(
                mutableListOf<SettingsItem>(
                    SettingsItem.SettingsHeaderItem(R.string.settings_privacy),
                ).apply {
                    if (profile != null) {
                        add(
                            SettingsItem.SettingsToggleItem(
                                R.drawable.ic_private_eye,
                                profile.isPrivate,
                                SettingsSwitchAction.PRIVATE_ACCOUNT,
                            ),
                        )
                    }
                    add(
                        SettingsItem.SettingsButtonItem(
                            R.drawable.ic_information,
                            SettingsButtonAction.PRIVACY_POLICY,
                        ),
                    )
                },
            )
            addAll(
                when {
                    // Depends on the build constant, not the runtime ColorPalette check used for
                    // the other feature rows, so the two can differ.
                    BuildConfig.ALLOW_FEATURE_SETTINGS -> {
                        listOf(
                            SettingsItem.SettingsHeaderItem(R.string.settings_privacy_third_party),
                            SettingsItem.SettingsButtonItem(
                                R.drawable.ic_add_user,
                                SettingsButtonAction.ADD_CONSENT,
                            ),
                        )
                    }

                    else -> {
                        emptyList()
                    }
                },
            )
            addAll(
                listOf(
                    SettingsItem.SettingsHeaderItem(R.string.settings_about_this_app),
                    SettingsItem.SettingsButtonItem(
                        action = SettingsButtonAction.FEEDBACK,
                    ),
                    SettingsItem.SettingsButtonItem(
                        action = SettingsButtonAction.TERMS_OF_USE,
                    ),
                    SettingsItem.SettingsButtonItem(action = SettingsButtonAction.ABOUT),
                ),
            )
        }
    }.debounce(viewModelScope, 200L)

    /**
     * One LiveData backs isLoading and the overridden loading property, and both are set by
     * showLoading and hideLoading.
     */
    private val loadingState = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = loadingState

    // showLoading/hideLoading (BaseViewModel) drive this view model's own loading state
    override val loading: LiveData<Boolean>
        get() = loadingState

    /**
     * Kept public and mutable for producers outside the class; the fragment collects only the
     * read-only view.
     */
    val loadingFlow = MutableEventFlow<Boolean>()
    val loadingStateFlow: EventFlow<Boolean> = loadingFlow

    /** A switch whose value the profile keeps: newsletter or private account. */
    fun updateProfile(isChecked: Boolean, action: SettingsSwitchAction) = viewModelScope.launch {
        // Any action other than PRIVATE_ACCOUNT is treated as the newsletter, so callers must only
        // pass those two actions.
        if (action == SettingsSwitchAction.PRIVATE_ACCOUNT) updateIsPrivateCoroutine(isChecked)
        else updateNewsletterCoroutine(isChecked)
    }

    /** A switch whose value the settings keep: general or live tracking updates. */
    fun updateSettings(isChecked: Boolean, action: SettingsSwitchAction) = viewModelScope.launch {
        // Any action other than LIVE_TRACKING_UPDATES updates general updates.
        if (action == SettingsSwitchAction.LIVE_TRACKING_UPDATES) updateLiveTrackingUpdatesCoroutine(isChecked)
        else updateGeneralUpdatesCoroutine(isChecked)
    }

    /** Fetches the profile again, e.g. after returning from log in or edit profile. */
    fun retrieveProfile() = viewModelScope.launch { retrieveProfileCoroutine(this@SettingsViewModel, null) }

    /**
     * SettingsFragment sets Auth.logoutHandler in onViewCreated, before any logout button can be
     * tapped.
     */
    fun logout() = viewModelScope.launch { logoutCoroutine(this@SettingsViewModel) }
}
