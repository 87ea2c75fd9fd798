/*
 * Caches an event's sponsor categories as one JSON list keyed by event id. loadSponsors fills it,
 * and Dao reads it.
 */
package repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import network.EventApi
import nu.veldezo.event_core.data.model.SponsorCategory
import repository.EventSelection
import repository.JsonStores
import repository.request
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SponsorRepository @Inject constructor(
    private val api: EventApi,
    private val eventSelection: EventSelection,
    stores: JsonStores
) {
    private val store = stores.listOf("sponsor_categories", SponsorCategory::class.java)

    val sponsorDao = Dao()

    inner class Dao {
        // The event id is read once, at call time, so a later change of the selected event does
        // not move this LiveData. A missing list shows as empty.
        fun getSponsorCategories(): LiveData<List<SponsorCategory>> =
            store.observe(eventSelection.get()).map { it.orEmpty() }
    }

    suspend fun loadSponsors() {
        val eventId = eventSelection.get()
        // A failed request leaves the cached list as it was.
        request { api.getSponsorCategories(eventId) }.getOrNull()?.let { store.put(eventId, it) }
    }
}
