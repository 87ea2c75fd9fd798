/*
 * Fetches live passings for the selected event and caches them as one list per race id.
 */
package repository

import androidx.lifecycle.LiveData
import network.EventApi
import nu.veldezo.event_core.data.model.LivePassing
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PassingRepository @Inject constructor(
    private val api: EventApi,
    private val eventSelection: EventSelection,
    stores: JsonStores
) {
    private val store = stores.listOf("live_passings", LivePassing::class.java)

    val dao = Dao()

    inner class Dao {
        fun getByRace(raceId: Long): LiveData<List<LivePassing>?> = store.observe(raceId)
    }

    suspend fun getLivePassings(): Result<List<LivePassing>> {
        val result = request { api.getLivePassings(eventSelection.get()) }
        // Each race in the response replaces its own cached list; races missing from the response
        // keep their old passings.
        result.getOrNull()?.groupBy { it.raceId }?.forEach { (raceId, passings) -> store.put(raceId, passings) }
        return result
    }
}
