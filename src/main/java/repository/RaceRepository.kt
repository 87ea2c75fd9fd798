/*
 * Caches races and POI caches in JSON stores keyed by id, with races also grouped under the
 * selected event id as parent. Each loader runs through request and writes successful results into
 * the stores. LiveData readers observe those stores, so the UI is driven by store writes rather
 * than by return values.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import network.EventApi
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Race
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RaceRepository @Inject constructor(
    private val api: EventApi,
    private val eventSelection: EventSelection,
    stores: JsonStores
) {
    private val races = stores.of("race", Race::class.java)

    private val poiCaches = stores.of("poi_cache", PoiCache::class.java)

    val poiService = PoiService()

    inner class PoiService {
        // The fetch runs when the liveData block starts. If it fails, the observed cached entry is
        // still emitted, or nothing if none was ever stored.
        fun getPoiCache(raceId: Long, palette: Long): LiveData<PoiCache> = liveData {
            request { api.getPoiCache(raceId) }.getOrNull()?.let { poiCaches.put(raceId, it) }
            @Suppress("UNCHECKED_CAST")
            emitSource(poiCaches.observe(raceId) as LiveData<PoiCache>)
        }
    }

    fun getRace(raceId: Long): LiveData<Race> = @Suppress("UNCHECKED_CAST") (races.observe(raceId) as LiveData<Race>)

    /**
     * Cached children are emitted first so stored races show at once. fetchRaces then rewrites the
     * children and the observed source emits again.
     */
    fun getRaces(): LiveData<List<Race>> = liveData {
        emitSource(races.observeChildren(eventSelection.get()))
        fetchRaces()
    }

    suspend fun fetchRaces(): List<Race> = loadEventRaces(eventSelection.get())

    /**
     * On failure this falls back to the cached children, so callers always get a list, possibly
     * empty, and never an error. On success the event's whole child set is replaced, keyed by
     * race.id.
     */
    suspend fun loadEventRaces(eventId: Long): List<Race> =
        request { api.getEventRaces(eventId) }.getOrNull()
            ?.also { races.replaceChildren(eventId, it) { race -> race.id } }
            ?: races.getChildren(eventId)

    suspend fun loadRace(raceId: Long): Result<Race> {
        val result = request { api.getRace(raceId) }
        result.getOrNull()?.let { races.put(it.id, it, eventSelection.get()) }
        return result
    }

    /**
     * Returns silently if the stats request fails or the race is not cached yet, so stats are only
     * stored for races already loaded.
     */
    suspend fun loadRaceStats(raceId: Long) {
        val stats = request { api.getRaceStats(raceId) }.getOrNull() ?: return
        val race = races.get(raceId) ?: return
        races.put(raceId, race.copy(stats = stats), eventSelection.get())
    }

    suspend fun clear() {
        races.clear()
        poiCaches.clear()
    }
}
