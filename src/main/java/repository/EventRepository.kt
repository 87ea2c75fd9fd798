package repository

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.EventApi
import nu.veldezo.event_core.data.model.Event
import javax.inject.Inject
import javax.inject.Singleton

/** Events: fetched from the backend, kept locally, and the user's favourites. */
@Singleton
class EventRepository @Inject constructor(private val api: EventApi, stores: JsonStores) {

    private val events = stores.of("event", Event::class.java)

    /** The stored events, by id. */
    val eventDao = Dao()

    inner class Dao {
        fun getEvent(eventId: Long): LiveData<Event?> = events.observe(eventId)
    }

    /** Fetches the event and stores it; a failure keeps the stored copy. */
    suspend fun loadEvent(eventId: Long): Result<Event> = store(request { api.getEvent(eventId) })

    /** Adds the event to the favourites, or removes it; the updated event is stored and returned. */
    suspend fun toggleFavourite(event: Event): Result<Event> = store(request {
        if (event.isFollowing) api.unfavouriteEvent(event.id) else api.favouriteEvent(event.id)
    })

    /** The toggled event, once the backend took the change; nothing when it failed. */
    fun toggleFavoriteEvent(event: Event): Flow<Event> = flow {
        toggleFavourite(event).getOrNull()?.let { emit(it) }
    }

    private suspend fun store(result: Result<Event>): Result<Event> {
        result.getOrNull()?.let { events.put(it.id, it) }
        return result
    }
}
