/*
 * Backs the timeline screen with LiveData streams read from repository DAOs and with suspend
 * functions that ask the repositories to fetch. Each fetch result goes through dataOrNull, so a
 * failed fetch changes nothing here and raises no error. Live tracking availability is computed
 * when the object is built and is recomputed only after a successful first-page load. The init
 * block sets the tracking repository's event selection before any of the suspend functions can
 * run.
 */
package nu.veldezo.event_core.feature.timeline

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import theme.ColorPalette
import db.EventConfigBridge
import app.global.FeatureEnabledFlag
import kotlinx.coroutines.delay
import livedata.combine
import notifications.NotificationBadge
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.global.Feature
import nu.veldezo.shared.data.model.Pagination
import preferences.AppPreferences
import repository.NotificationsRepository
import repository.ParticipantRepository
import repository.ProfileApi
import repository.TimelineRepository
import repository.TrackingRepository
import app.prefs.AuthStorage
import timeline.ProfileWithParticipants
import extensions.readOnly
import result.dataOrNull
import javax.inject.Inject

/**
 * ViewModel for the 'timeline' view
 */
@HiltViewModel
class TimelineViewModel @Inject constructor(
    private val eventConfigBridge: EventConfigBridge,
    private val trackingRepository: TrackingRepository,
    private val timelineRepository: TimelineRepository,
    private val refreshPoller: ParticipantRepository,
    private val notificationsRepository: NotificationsRepository,
    private val profileRepository: ProfileApi,
    private val analytics: AnalyticsTracker,
) : BaseViewModel() {

    /**
     * Null until the first successful fetchTimeline, then replaced by each later success.
     */
    var pagination: Pagination? = null

    /** Live tracking availability, initialized from [canTrackLive] */
    private val liveTrackingState = MutableLiveData(canTrackLive())

    val liveTracking: LiveData<Boolean> = liveTrackingState

    init {
        trackingRepository.eventSelection.set(ColorPalette.eventId())
    }

    /** Fetch data for the configured event */
    suspend fun refreshTracking() {
        trackingRepository.fetchEvent(ColorPalette.eventId()).dataOrNull()
    }

    /** Load the first page and update the live tracking state once it arrived */
    suspend fun loadNextPage() {
        // When event overview is enabled, canTrackLive() is already true, so no page load or state
        // update is needed.
        if (eventConfigBridge.isEventOverviewEnabled()) {
            return
        }
        // Only a successful page triggers the recompute, and postValue lets it run from a
        // background coroutine.
        trackingRepository.fetchPage(1).dataOrNull()?.let {
            liveTrackingState.postValue(canTrackLive())
        }
    }

    val loadingTrigger = MutableLiveData<Boolean>()

    /**
     * Exposes loadingTrigger read-only, so only code holding the trigger can change loading.
     */
    override val loading: LiveData<Boolean> = loadingTrigger.readOnly()

    /**
     * Forwards every timeline emission from the DAO; MediatorLiveData observes that source only
     * while it has active observers.
     */
    private val mutableTimeline = MediatorLiveData<Timeline>().apply {
        addSource(timelineRepository.dao.getTimeline()) { value = it }
    }

    /** Latest timeline data */
    val timeline: LiveData<Timeline> = mutableTimeline

    /** Combines the participants with the profile */
    val uiState: LiveData<ProfileWithParticipants> =
        combine(refreshPoller.dao.observeParticipants(), profileRepository.profile()).map { (participants, profile) ->
            ProfileWithParticipants(profile, participants ?: emptyList())
        }

    /** Refresh the profile when signed in, then the participant data after a short delay */
    suspend fun pollLiveTracking() {
        // Without a token the profile refresh is skipped, but the participant refresh below still
        // runs.
        if (AuthStorage.token != null) {
            profileRepository.refreshProfile().dataOrNull()
        }
        FeatureEnabledFlag.set(Feature.LIVE_TRACKING)
        // Waits 500 ms after setting the flag before refreshing the participants.
        delay(500)
        refreshPoller.refresh().dataOrNull()
    }

    suspend fun fetchTimeline() {
        timelineRepository.fetchTimeline().dataOrNull()?.let {
            pagination = it.pagination
        }
    }

    suspend fun checkUnreadNotifications() {
        notificationsRepository.fetchUnread().dataOrNull()?.let {
            // The badge changes only when the unread fetch succeeds.
            NotificationBadge.update(it.unreadCount)
        }
    }

    /** Live tracking is available unless the app is set up for a single event without event overview */
    private fun canTrackLive() = !AppPreferences.isSingleEvent || eventConfigBridge.isEventOverviewEnabled()

    fun updateEventTitle(eventId: Long, title: String) {
        // Only reports the click to analytics; no title is stored or changed here.
        analytics.trackEventUpdateClick(eventId, title)
    }
}
