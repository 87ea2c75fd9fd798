package nu.veldezo.event_core.feature.tracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsTracker

import base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job

import tracking.LocationSession

import extensions.edit
import extensions.loadingWithMinimumDuration
import extensions.readOnly

import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Race

import repository.ParticipantRepository
import repository.PassingRepository
import repository.RaceRepository

import tracking.TrackingData

import livedata.combine

import observers.AppSettings

import preferences.AppPreferences
import preferences.LastViewedRaceWriter
import preferences.TrackingIntroShownWriter

/**
 * Tracking screen state; the race ID input drives the race, its participants and its live
 * passings.
 */
@HiltViewModel
class TrackingViewModel @Inject constructor(
    val participantRepository: ParticipantRepository,
    val raceRepository: RaceRepository,
    val passingRepository: PassingRepository,
    val locationSession: LocationSession,
    val appSettings: AppSettings,
    @JvmField val analytics: AnalyticsTracker
) : BaseViewModel() {

    var tracker: Job? = null

    /** Flag indicating whether the onboarding intro is visible */
    val introVisibleInput = MutableLiveData<Boolean>()

    /** LiveData exposing the intro visibility state */
    val isIntroVisible: LiveData<Boolean> = introVisibleInput.readOnly()

    /** MutableLiveData holding the currently selected participantId */
    val participantIdInput = MutableLiveData<Long>()

    /** LiveData exposing the currently selected participant */
    val selectedParticipant: LiveData<Participant> =
        participantIdInput.switchMap { participantRepository.getParticipant(it) }.readOnly()

    /** MutableLiveData holding the currently followed participant ID */
    val selectedIdInput = MutableLiveData<Long?>()

    /** LiveData exposing the currently followed participant ID */
    val selectedIdLive: LiveData<Long?> = selectedIdInput.distinctUntilChanged()

    /** Flag indicating whether a participant is followed */
    val hasSelection: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(selectedIdInput) { value = it != null }
    }

    /** MutableLiveData holding the currently selected raceId */
    val raceIdInput = MutableLiveData<Long>()

    /** LiveData exposing the currently selected race */
    @JvmField val selectedRace = raceIdInput.switchMap { id -> raceRepository.getRace(id) }.distinctUntilChanged()

    /** LiveData exposing the currently selected race name */
    val raceName: LiveData<String?> = selectedRace.map { race -> (race as Race?)?.name }

    /** MutableLiveData holding the currently selected point of interest */
    val poiInput = MutableLiveData<Poi?>()

    /** LiveData exposing the currently selected point of interest */
    val selectedPoi: LiveData<Poi?> = poiInput

    /** LiveData exposing the list of participants in the current race */
    val participants: LiveData<List<Participant>> =
        raceIdInput.distinctUntilChanged().switchMap { id -> participantRepository.dao.getByRace(id) }

    /** Emits true while the participant list is empty, debounced by 200 ms. */
    val participantsLoading: LiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(participants) { value = it.isEmpty() }
        }.loadingWithMinimumDuration(viewModelScope, 200L)

    /** LiveData exposing all available races */
    val races: LiveData<List<Race>> = raceRepository.getRaces()

    /** Live passings keyed by ID. */
    val passingsByParticipant = mutableMapOf<Long, LivePassing>()

    /**
     * Flow exposing the tracking UI state for the current race.
     *
     * Combines the selected race with the live passings of that race
     * and transforms this into a [TrackingData].
     */
    val uiState = combine(
        selectedRace,
        raceIdInput.switchMap { id -> passingRepository.dao.getByRace(id).distinctUntilChanged() }
    ).map { pair ->
        val race = pair.first
        // Either value can be null; each falls back to an empty list, so TrackingData always
        // receives lists.
        val passings = pair.second
        TrackingData(
            race?.checkpoints ?: emptyList(),
            race?.trackedParticipants ?: emptyList(),
            passings ?: emptyList()
        )
    }.loadingWithMinimumDuration(viewModelScope, 300L).asFlow()

    /**
     * Shows the tracking intro once per event.
     *
     * - Reads the list of event IDs for which the tracking intro was already shown.
     * - If the current event is not in it, adds it, stores the list and shows the intro.
     */
    init {
        // The shown event IDs are stored as one semicolon-separated string, e.g. "12;7" reads as
        // [12, 7]; an entry that does not parse becomes -1.
        val shownRaces = AppPreferences.defaultPreferences
            .getString("tracking_intro_shown", null)
            ?.let { stored ->
                when {
                    // Splitting a blank string would give one unparseable entry, so a blank value
                    // is read as no IDs.
                    stored.isEmpty() -> emptyList()
                    else -> stored.split(";")
                        .map { it.toLongOrNull() ?: -1L }
                }
            }
            .orEmpty()
            .toMutableList()
        val currentRaceId = theme.ColorPalette.eventId()
        // The event ID is written to preferences before the intro is shown, so it appears only the
        // first time this view model is built for that event.
        if (!shownRaces.contains(currentRaceId)) {
            shownRaces.add(theme.ColorPalette.eventId())
            AppPreferences.defaultPreferences
                .edit(action = TrackingIntroShownWriter(shownRaces))
            introVisibleInput.value = true
        }
    }

    /**
     * Selects a race and persists the last-viewed race ID.
     *
     * Only non-negative IDs are accepted; negative IDs are ignored.
     *
     * @param raceId ID of the race to select, or a negative value to ignore.
     */
    fun selectRace(raceId: Long) {
        // Negative IDs are ignored and zero is accepted; the last-viewed race is saved before the
        // race input changes.
        if (raceId > -1L) {
            AppPreferences.defaultPreferences
                .edit(action = LastViewedRaceWriter(raceId))
            raceIdInput.value = raceId
        }
    }

    /**
     * Selects a participant to follow.
     *
     * Cancels the running follow task when deselecting.
     *
     * @param participantId ID of the participant to select, or null (or -1) to clear selection.
     */
    fun selectParticipant(participantId: Long?) {
        // The session receives -1 as null.
        val selected = participantId?.takeIf { it != -1L }
        locationSession.selectedParticipantId = selected
        if (selected == null) {
            // Deselecting stops the follow task, and the reference is then cleared.
            locationSession.followTask?.cancel(false)
            locationSession.followTask = null
        }
        // Skips setting the input when the value is unchanged, which avoids a repeat emission to
        // hasSelection, since it observes the raw input.
        if (participantId != selectedIdLive.value) {
            // -1 means "no selection", so it is stored as null and hasSelection turns false.
            selectedIdInput.value = if (participantId != null && participantId == -1L) {
                null
            } else {
                participantId
            }
        }
    }
}
