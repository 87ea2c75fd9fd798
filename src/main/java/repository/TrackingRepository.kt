/*
 * Delegates event loading and timeline paging to EventRepository and TimelineRepository, so their
 * caching applies. It also exposes eventSelection.
 */
package repository

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Timeline
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TrackingRepository @Inject constructor(
    val eventSelection: EventSelection,
    private val eventRepository: EventRepository,
    private val timelineRepository: TimelineRepository
) {
    suspend fun fetchEvent(eventId: Long): Result<Event> = eventRepository.loadEvent(eventId)

    suspend fun fetchPage(page: Int): Result<Timeline> = timelineRepository.fetchPage(page)
}
