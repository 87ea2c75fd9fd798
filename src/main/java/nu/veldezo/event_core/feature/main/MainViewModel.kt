/*
 * Holds the main screen's state and actions: favourites, participant follows, push tokens and push
 * actions, notification settings and logout. Repository results reach the screen through LiveEvent
 * streams (participants, events, pushActions) and LiveData (profile, profileParticipant, the
 * event's websites). Toggle actions ask for confirmation in a dialog before removing a favourite
 * or follow, then run in viewModelScope. Notification settings are matched against the system
 * channels and then sent to the API or saved locally, depending on whether a stored profile
 * exists. Logout clears local state and then registers a push token again.
 */
package nu.veldezo.event_core.feature.main

import analytics.UserProperty
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.google.firebase.messaging.FirebaseMessaging
import dialog.DialogBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.mylapscuco2022.R
import entity.SettingsData
import extensions.edit
import extensions.ignoreFailure
import app.global.GlobalCacheHelper
import app.main.feature.UpdatePushTokenCont
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import livedata.LiveEvent
import livedata.MutableLiveEvent
import notification.isChannelEnabled
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Website
import nu.veldezo.event_core.feature.profile.SettingsActivity
import theme.ColorPalette
import app.prefs.AuthStorage
import preferences.AppPreferences
import repository.EventRepository
import repository.EventSettingsRepository
import repository.NotificationsRepository
import repository.ParticipantRepository
import repository.ProfileApi
import repository.PushRepository
import storage.LocalDataStore
import tracking.Tracker
import timber.log.Timber
import java.util.UUID
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    val pushRepository: PushRepository,
    private val userRepository: ProfileApi,
    val participantRepository: ParticipantRepository,
    val eventRepository: EventRepository,
    val sessionManager: GlobalCacheHelper,
    private val notificationRepository: NotificationsRepository,
    private val eventSettingsRepository: EventSettingsRepository,
    private val settingsStore: Tracker,
) : BaseViewModel() {

    /**
     * Gets every value that the participant toggle flow emits, so observers see each step of one
     * follow change.
     */
    val mutableParticipants = MutableLiveEvent<Participant>()
    val participants: LiveEvent<Participant> = mutableParticipants

    val mutableEvents = MutableLiveEvent<Event>()
    val events: LiveEvent<Event> = mutableEvents

    val loadingState: LiveEvent<Boolean> = MutableLiveEvent()

    /**
     * Not sticky, so a push action reaches only observers that are already subscribed when it is
     * emitted.
     */
    private val mutablePushActions = MutableLiveEvent<NotificationAction>(sticky = false)
    val pushActions: LiveEvent<NotificationAction> = mutablePushActions

    /**
     * Repeated equal profile values from the repository are dropped here, so profileParticipant's
     * switchMap does not start a new observation for an unchanged profile.
     */
    val profile: LiveData<Profile> = Transformations.distinctUntilChanged(userRepository.getProfileState())

    val mutableSelectedParticipants = MutableLiveEvent<Participant>(sticky = false)
    val selectedParticipants: LiveEvent<Participant> = mutableSelectedParticipants

    /**
     * Follows the participant of the current profile and re-subscribes whenever the profile
     * changes; a missing profile or participant falls back to id -1L.
     */
    val profileParticipant: LiveData<Participant> = Transformations.distinctUntilChanged(
        Transformations.switchMap(profile) { profile ->
            participantRepository.observeParticipant(profile?.participant?.id ?: -1L)
        }
    )

    /** The event's terms and about pages, once the event has loaded. */
    val termsWebsiteLiveData = MutableLiveData<Website?>()
    val aboutLiveData = MutableLiveData<Website?>()

    /** The fields the profile still lacks, as the settings screen returned them. */
    val requiredUserFields = MutableLiveData<List<String>>()

    /**
     * Loads the current event once, when the view model is created; if the load fails, both
     * website values stay unset.
     */
    init {
        viewModelScope.launch {
            eventRepository.loadEvent(ColorPalette.eventId()).getOrNull()?.let {
                termsWebsiteLiveData.value = it.terms
                aboutLiveData.value = it.about
            }
        }
    }

    /**
     * A null Intent or a missing extra gives an empty list, never null.
     */
    fun setRequiredUserFieldsResponse(data: Intent?) {
        requiredUserFields.value = data?.getStringArrayListExtra(SettingsActivity.EXTRA_REQUIRED_FIELDS).orEmpty()
    }

    /**
     * Removing a favourite waits for the dialog's OK button; adding one toggles at once. The
     * Cancel button does nothing.
     */
    fun toggleFavourite(context: Context, event: Event) {
        if (event.isFollowing) {

            DialogBuilder(context, 0).apply {
                title(R.string.event_remove_from_favourites_dialog_title)
                message(R.string.event_remove_from_favourites_dialog_message)

                positiveButton(R.string.general_ok) { _, _ ->
                    viewModelScope.launch { toggleFavoriteEvent(event) }
                }
                negativeButton(this.context.getString(R.string.cancel)) { _, _ -> }

                show()
            }

        } else {
            viewModelScope.launch {
                toggleFavoriteEvent(event)
            }
        }
    }

    /**
     * A dialog is shown only for a participant already followed; onCancel runs only from its
     * Cancel button. A participant who is not followed is toggled at once, with no dialog.
     */
    fun unfollowParticipant(
        context: Context,
        participant: Participant,
        onCancel: () -> Unit,
    ) {
        if (participant.isFollowing) {
            DialogBuilder(context, 0).apply {
                title(R.string.general_unfollow)
                message(R.string.participant_unfollow_dialog_message)

                positiveButton(R.string.general_ok) { _, _ ->
                    viewModelScope.launch { toggleFollowParticipant(participant) }
                }
                negativeButton(this.context.getString(R.string.cancel)) { _, _ -> onCancel() }

                show()
            }
        } else {
            viewModelScope.launch {
                toggleFollowParticipant(participant)
            }
        }
    }

    /**
     * The token arrives asynchronously; on success, UpdatePushTokenCont is invoked with this view
     * model, the token and the launched coroutine's scope. Nothing handles failure.
     */
    fun registerPushToken() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            viewModelScope.launch {
                UpdatePushTokenCont(this@MainViewModel, it)(this)
            }
        }
    }

    /**
     * If no token is stored, the delete call still runs with a fallback value. Any failure is
     * ignored.
     */
    suspend fun deletePushToken() {
        val token = AppPreferences.defaultPreferences.getString("push_token", null) ?: ""
        pushRepository.deletePushToken(token).ignoreFailure()
    }

    suspend fun deleteProfile() {
        userRepository.deleteProfile().ignoreFailure()
    }

    /**
     * The action is always emitted; the server acknowledgement is skipped when eventId is -1L.
     */
    fun setPushEvent(eventId: Long, action: NotificationAction) {
        mutablePushActions.tryEmit(action)

        if (eventId != -1L) {
            viewModelScope.launch {
                notificationRepository.acceptPushNotification(eventId).ignoreFailure()
            }
        }
    }

    /**
     * With a profile, the settings are sent as a preferences patch. Without one, they are saved
     * locally. Failures are ignored in both cases.
     */
    private suspend fun applyEventSettings(
        profile: Profile?,
        settings: EventSettings,
    ) {
        if (profile != null) {
            // Patch preferences in the API
            userRepository.patchPreferences(settings)
                .ignoreFailure()
        } else {
            // Save settings locally if the user is not logged in
            eventSettingsRepository.saveLocalSettings(settings)
                .ignoreFailure()
        }
    }

    /**
     * The settings come from the stored profile or, failing that, from local settings keyed by the
     * current palette. Each enabled flag whose channel is not allowed is switched off. Example:
     * general=true and location=true with the general channel blocked gives a copy with
     * general=false, which differs from the original and is applied. Unchanged settings are
     * written back as they are.
     */
    fun setNotificationSettings(manager: NotificationManagerCompat) {
        viewModelScope.launch {

            val profile = userRepository.profileDao.getProfile()
            val currentSettings = profile?.eventSettings
                ?: eventSettingsRepository.eventSettingsDao
                    .getSettings(ColorPalette.getCurrentColorPalette())?.settings

            // Align the settings with the notification channels of the manager
            val newSettings = if (currentSettings == null) {
                // Without any stored settings, the new settings follow only the two channels'
                // enabled state, so they always differ from the null current value and go through
                // applyEventSettings.
                EventSettings(
                    null,
                    null,
                    false,
                    manager.isChannelEnabled("general"),
                    manager.isChannelEnabled("live_tracking"),
                )
            } else if (currentSettings.isGeneralAllowed(manager) && currentSettings.isLocationAllowed(manager)) {
                currentSettings
            } else {
                currentSettings.copy(
                    general = if (currentSettings.isGeneralAllowed(manager)) currentSettings.general else false,
                    location = if (currentSettings.isLocationAllowed(manager)) currentSettings.location else false,
                )
            }

            // Check if there are any changes
            if (currentSettings != newSettings) {
                applyEventSettings(profile, newSettings)
            } else {
                // This branch is reached only with non-null currentSettings, because null always
                // produces changed settings.
                if (profile == null) {
                    eventSettingsRepository.eventSettingsDao.insertSettings(
                        SettingsData(ColorPalette.getCurrentColorPalette(), currentSettings)
                    )
                } else {
                    userRepository.updateProfile(profile)
                }

            }
        }
    }

    /*
        Tracking
     */

    private suspend fun toggleFollowParticipant(participant: Participant) {
        // Suspends until the repository flow completes and emits each value it produces.
        participantRepository.toggleFollowParticipant(participant)
            .collect { mutableParticipants.tryEmit(it) }
    }

    private suspend fun toggleFavoriteEvent(event: Event) {
        eventRepository.toggleFavoriteEvent(event)
            .collect { mutableEvents.tryEmit(it) }
    }

    /*
        Auth
     */

    suspend fun logout(deleteProfile: Boolean) {
        // The steps run in a fixed order: the analytics property is marked signed out, the push
        // token is deleted, and the profile is optionally deleted, all before local data is
        // cleared.
        settingsStore.userProperties.set(UserProperty("signed_in", false.toString()))
        deletePushToken()
        if (deleteProfile) {
            this.deleteProfile()
        }

        // Called with true.
        LocalDataStore.clear(true)

        // Generate a unique identifier if none is stored yet
        if (AuthStorage.shouldBackupPreferences.getString("unique_identifier", null) == null) {
            val uniqueIdentifier = UUID.randomUUID().toString()
            AuthStorage.shouldBackupPreferences.edit { it.putString("unique_identifier", uniqueIdentifier) }
        }
        Timber.d("UUID: %s", AuthStorage.shouldBackupPreferences.getString("unique_identifier", null))

        // Runs after local data is cleared and before a new token is requested.
        sessionManager.clearCacheLogout()

        // Refresh push token to prepare a clean state for new login
        registerPushToken()
    }

    /**
     * Logs out while keeping the server profile.
     */
    fun onLogout() {
        viewModelScope.launch { logout(false) }
    }

    companion object {
        /**
         * applyEventSettings entered with an explicit continuation, as SendNotificationSettingsCont
         * resumes it; without settings nothing is sent.
         */
        @JvmStatic
        fun sendNotificationSettings(
            model: MainViewModel,
            profile: Profile?,
            settings: EventSettings?,
            continuation: Continuation<Any?>,
        ): Any? {
            // With null settings the block returns Unit at once and sends nothing.
            val block: suspend () -> Unit = { if (settings != null) model.applyEventSettings(profile, settings) }
            // Returns COROUTINE_SUSPENDED if the block suspends, and the caller's continuation is
            // resumed later. Otherwise it returns the block's result directly.
            return block.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
