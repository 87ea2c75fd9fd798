/*
 * Exposes an event, its sports, participants and races as LiveData driven by one event id. Each id
 * set on eventId feeds three switchMaps: the event branch starts a background refresh and returns
 * the DAO's LiveData, while participants and races each load once and emit the result. Sports are
 * derived from the event stream.
 */
package nu.veldezo.event_core.feature.event_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Sport
import repository.EventRepository
import repository.ParticipantRepository
import repository.RaceRepository
import javax.inject.Inject
import app.global.GlobalCacheHelper

@HiltViewModel
class EventDetailViewModel @Inject constructor(
    val eventRepository: EventRepository,
    val participantRepository: ParticipantRepository,
    val raceRepository: RaceRepository,
    val sessionManager: GlobalCacheHelper
) : BaseViewModel() {

    /**
     * Nothing loads until this has a value, and setting any value, even the same id, rebuilds
     * every switchMap source.
     */
    val eventId = MutableLiveData<Long>()

    // Refreshes the event in the background and observes the stored copy
    val event: LiveData<Event?> = Transformations.switchMap(eventId) { eventId ->
        viewModelScope.launch {
            eventRepository.loadEvent(eventId)
        }
        eventRepository.eventDao.getEvent(eventId)
    }

    /**
     * Compared with equals, so an event update whose sports list is unchanged emits nothing here.
     */
    val sports: LiveData<List<Sport>> = Transformations.distinctUntilChanged(
        Transformations.map(event, SportListMapper())
    )

    val participants: LiveData<List<Participant>> = Transformations.switchMap(eventId) { eventId ->
        liveData<List<Participant>> {
            // Emits once per id, and nothing is reloaded afterwards for that id.
            emit(participantRepository.loadEventParticipants(eventId))
        }
    }

    val races: LiveData<List<Race>> = Transformations.switchMap(eventId) { eventId ->
        liveData<List<Race>> {
            emit(raceRepository.loadEventRaces(eventId))
        }
    }
}
