/*
 * Caches the timeline of the selected event, keyed by event id, and pages it in from the API.
 * Readers observe the store through Dao. fetchPage rebuilds the stored timeline so that later
 * pages append to earlier ones.
 */
package repository

import androidx.lifecycle.LiveData
import network.EventApi
import nu.veldezo.event_core.data.model.Timeline
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TimelineRepository @Inject constructor(
    private val api: EventApi,
    private val eventSelection: EventSelection,
    stores: JsonStores
) {
    private val store = stores.of("timeline", Timeline::class.java)

    val dao = Dao()

    inner class Dao {
        fun getTimeline(): LiveData<Timeline> =
            @Suppress("UNCHECKED_CAST") (store.observe(eventSelection.get()) as LiveData<Timeline>)
    }

    suspend fun fetchTimeline(): Result<Timeline> = fetchPage(1)

    suspend fun fetchPage(page: Int): Result<Timeline> {
        // Read once so the request and the store write use the same id, even if the selection
        // changes during the request.
        val eventId = eventSelection.get()
        val result = request { api.getTimeline(eventId, page) }
        result.getOrNull()?.let { fetched ->
            val kept = if (page > 1) store.get(eventId)?.updates.orEmpty() else emptyList()
            store.put(eventId, fetched.copy(updates = kept + fetched.updates))
        }
        return result
    }
}
