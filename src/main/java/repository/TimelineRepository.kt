package repository

import androidx.lifecycle.LiveData
import network.EventApi
import nu.veldezo.event_core.data.model.Timeline
import javax.inject.Inject
import javax.inject.Singleton

/** The selected event's timeline: the pages fetched so far, kept locally as one timeline. */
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

    /** Fetches the first page, which replaces the stored timeline. */
    suspend fun fetchTimeline(): Result<Timeline> = fetchPage(1)

    /** Fetches a page; the pages after the first add their updates to the stored ones. */
    suspend fun fetchPage(page: Int): Result<Timeline> {
        val eventId = eventSelection.get()
        val result = request { api.getTimeline(eventId, page) }
        result.getOrNull()?.let { fetched ->
            val kept = if (page > 1) store.get(eventId)?.updates.orEmpty() else emptyList()
            store.put(eventId, fetched.copy(updates = kept + fetched.updates))
        }
        return result
    }
}
