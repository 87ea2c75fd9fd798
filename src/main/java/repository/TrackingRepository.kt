package repository

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Timeline
import javax.inject.Inject
import javax.inject.Singleton

/** The event that live tracking follows, and its data. */
@Singleton
class TrackingRepository @Inject constructor(
    val eventSelection: EventSelection,
    private val eventRepository: EventRepository,
    private val timelineRepository: TimelineRepository
) {
    /** Fetches the event and stores it. */
    suspend fun fetchEvent(eventId: Long): Result<Event> = eventRepository.loadEvent(eventId)

    /** Fetches a page of the selected event's timeline. */
    suspend fun fetchPage(page: Int): Result<Timeline> = timelineRepository.fetchPage(page)
}
