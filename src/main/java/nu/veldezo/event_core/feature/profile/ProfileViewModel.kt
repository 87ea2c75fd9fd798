/*
 * Holds the profile screen's state: several Boolean LiveData signals the fragment observes, the
 * repository's profile LiveData, the events list, and the profileSettings event. Each click
 * handler first logs an analytics event and then fires one signal. retrieveProfile reads the
 * stored token and, only when one exists, fetches the profile in viewModelScope; on a non-refresh
 * fetch it decides whether the settings or the profile screen opens. The init block calls it once
 * as a non-refresh fetch, so that choice is made when the model is created.
 */
package nu.veldezo.event_core.feature.profile

import analytics.AnalyticsEvent
import analytics.EventProperties
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import extensions.getOrNull
import extensions.toLiveData
import extensions.trigger
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.LiveEvent
import livedata.MutableLiveEvent
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.sportid.data.model.AuthToken
import app.prefs.AuthStorage
import profile.ProfileState
import repository.ProfileApi
import theme.ColorPalette
import analytics.AnalyticsTracker

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val repository: ProfileApi,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    private val mutableLoading = MutableLiveData<Boolean>()
    /**
     * The mutable holders stay private and are exposed read-only through toLiveData; loading and
     * error override members of BaseViewModel.
     */
    override val loading = mutableLoading.toLiveData()

    private val mutableRefreshing = MutableLiveData<Boolean>()
    val refreshing = mutableRefreshing.toLiveData()

    private val mutableError = MutableLiveData<Boolean>()
    override val error = mutableError.toLiveData()

    private val mutableEmpty = MutableLiveData<Boolean>()
    val empty = mutableEmpty.toLiveData()

    private val mutableOffline = MutableLiveData<Boolean>()
    val offline = mutableOffline.toLiveData()

    private val mutableSaving = MutableLiveData<Boolean>()
    val saving = mutableSaving.toLiveData()

    private val mutableConnected = MutableLiveData<Boolean>()
    val connected = mutableConnected.toLiveData()

    private val mutableConnectPrompt = MutableLiveData<Boolean>()
    val connectPrompt = mutableConnectPrompt.toLiveData()

    private val mutableSettingsOpen = MutableLiveData<Boolean>()
    val settingsOpen = mutableSettingsOpen.toLiveData()

    /**
     * Starts false and is true only while a refresh fetch runs.
     */
    private val mutableDetailsVisible = MutableLiveData(false)
    val detailsVisible: LiveData<Boolean> = mutableDetailsVisible

    /**
     * Supplied by the repository and never written here.
     */
    val profile: LiveData<Profile> = repository.getProfileState()

    private val mutableUpdates = MutableLiveData<List<ListUpdate>>()
    val updates: LiveData<List<ListUpdate>> = mutableUpdates

    private val mutableEvents = MutableLiveData<List<Event>>()
    val events: LiveData<List<Event>> = mutableEvents

    // True opens the settings screen, false the profile screen
    val mutableProfileSettings = MutableLiveEvent<Boolean>()
    val profileSettings: LiveEvent<Boolean> = mutableProfileSettings

    // Track the profile page
    fun trackView(isLoggedIn: Boolean) {
        // Sends the logged-in flag as the event's property.
        analytics.tracker.track(AnalyticsEvent("profile_view", EventProperties.LoggedIn(isLoggedIn)))
    }

    fun onConnectClick() {
        // Track the connect click event
        analytics.tracker.track(AnalyticsEvent("profile_click_connect_start_number", EventProperties.Default()))

        // Show the connect prompt
        mutableConnectPrompt.trigger()
    }

    fun onSettingsClick() {
        // Track the settings click event
        analytics.tracker.track(AnalyticsEvent("profile_click_settings", EventProperties.Default()))

        mutableSettingsOpen.trigger()
    }

    fun onLogoutClick() {
        // Track the logout click event
        analytics.tracker.track(AnalyticsEvent("profile_click_logout", EventProperties.Default()))

        // Logout is expressed through the refreshing signal, which the fragment maps to
        // MainViewModel.onLogout.
        mutableRefreshing.trigger()
    }

    fun retrieveEvents() {
        viewModelScope.launch {
            // A failed fetch, read as null through getOrNull, leaves the previous events value in
            // place.
            repository.getEvents().getOrNull()?.let { list ->
                mutableEvents.value = list
            }
        }
    }

    fun retrieveProfile(isRefresh: Boolean = false, callback: (() -> Unit)? = null) {
        // The token is stored as JSON under "token" and parsed with Moshi; a missing key yields
        // null and skips the fetch entirely.
        val token: AuthToken? = AuthStorage.defaultPreferences.getString("token", null)?.let {
            AuthStorage.moshi.adapter(AuthToken::class.java).fromJson(it)
        }

        // Only logged-in users have a profile
        if (token != null) {
            viewModelScope.launch {
                // The indicator depends on the mode: refresh uses detailsVisible (the fragment's
                // overlay), while a first load uses BaseViewModel's showLoading.
                if (isRefresh) {
                    mutableDetailsVisible.value = true
                } else {
                    showLoading()
                }

                // A null result emits no profileSettings event and skips the callback, but the
                // loading state below is still cleared. A refresh emits none either, so the
                // screen just left is not opened again.
                repository.getProfileNew().getOrNull()?.let { result ->
                    if (!isRefresh) mutableProfileSettings.value = if (ColorPalette.useEventSettings()) {
                        // With event settings on, a missing eventSettings or profilePage gives
                        // true (open settings), and a present profilePage gives false (open
                        // profile).
                        result.data.eventSettings?.profilePage == null
                    } else {
                        // Otherwise the state type decides: Incomplete gives true (open settings)
                        // and Complete gives false (open profile).
                        when (result) {
                            is ProfileState.Incomplete -> true
                            is ProfileState.Complete -> false
                        }
                    }

                    // Invoke callback
                    callback?.invoke()
                }

                // Runs after the fetch whatever its result, clearing whichever indicator was set
                // above.
                if (isRefresh) {
                    mutableDetailsVisible.value = false
                } else {
                    hideLoading()
                }
            }
        }
    }

    /**
     * Placed after every property, so all LiveData holders are initialised before retrieveProfile
     * writes to them.
     */
    init {
        // Fetch data
        retrieveProfile(false, null)
    }
}
