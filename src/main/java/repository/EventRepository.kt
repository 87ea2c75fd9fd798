/*
 * Loads events and caches each success as JSON by event id, where getEvent observes it.
 * Favouriting goes through the same cache.
 */
package repository

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.EventApi
import nu.veldezo.event_core.data.model.Event
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventRepository @Inject constructor(private val api: EventApi, stores: JsonStores) {

    private val events = stores.of("event", Event::class.java)

    val eventDao = Dao()

    inner class Dao {
        fun getEvent(eventId: Long): LiveData<Event?> = events.observe(eventId)
    }

    suspend fun loadEvent(eventId: Long): Result<Event> = store(request { api.getEvent(eventId) })

    suspend fun toggleFavourite(event: Event): Result<Event> = store(request {
        // The current isFollowing flag picks the call: a followed event is unfavourited, and any
        // other is favourited.
        if (event.isFollowing) api.unfavouriteEvent(event.id) else api.favouriteEvent(event.id)
    })

    /**
     * Emits the updated event only on success; a failure completes the flow without emitting.
     */
    fun toggleFavoriteEvent(event: Event): Flow<Event> = flow {
        toggleFavourite(event).getOrNull()?.let { emit(it) }
    }

    private suspend fun store(result: Result<Event>): Result<Event> {
        result.getOrNull()?.let { events.put(it.id, it) }
        return result
    }
}
