/*
 * Stores rankings as children of their race, plus one filter set per ranking, and stores result
 * pages in separate stores per filter combination. The DAOs read from these stores, and the fetch
 * methods write successful network results into them.
 */
package repository

import androidx.lifecycle.LiveData
import com.squareup.moshi.JsonClass
import filters.ResultFilters
import network.EventApi
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Pairs a paged result collection with its ranking id so it can be stored under that id in a
 * per-filter store.
 */
@JsonClass(generateAdapter = true)
data class StoredResults(
    val rankingId: Long,
    val collection: RankingPagedCollection
)

@Singleton
class RankingRepository @Inject constructor(private val api: EventApi, private val stores: JsonStores) {

    private val rankings = stores.of("ranking", Ranking::class.java)

    private val filters = stores.of("ranking_filter", ResultFilters::class.java)

    val rankingDao = RankingDao()

    val filterDao = FilterDao()

    val resultDao = ResultDao()

    inner class RankingDao {
        fun getRanking(rankingId: Long): LiveData<Ranking> =
            @Suppress("UNCHECKED_CAST") (rankings.observe(rankingId) as LiveData<Ranking>)

        suspend fun getRankings(raceId: Long): List<Ranking> = rankings.getChildren(raceId)
    }

    inner class FilterDao {
        fun getFilter(rankingId: Long): LiveData<ResultFilters?> = filters.observe(rankingId)
    }

    inner class ResultDao {
        /**
         * Each filter combination gets its own store named from filters.key, so results for one
         * ranking under different filters do not overwrite each other.
         */
        private fun store(filters: ResultFilters) = stores.of("results?" + filters.key, StoredResults::class.java)

        suspend fun getResults(rankingId: Long, filters: ResultFilters): StoredResults? = store(filters).get(rankingId)

        suspend fun insertResults(results: StoredResults, filters: ResultFilters) =
            store(filters).put(results.rankingId, results)
    }

    /**
     * On success the race's rankings are replaced, and each ranking's stored filters are
     * overwritten with the server's list, where null counts as empty.
     */
    suspend fun fetchRankings(raceId: Long): Result<List<Ranking>> {
        val result = request { api.getRankings(raceId) }
        result.getOrNull()?.let {
            rankings.replaceChildren(raceId, it) { ranking -> ranking.id }
            it.forEach { ranking -> filters.put(ranking.id, ResultFilters(ranking.filters.orEmpty())) }
        }
        return result
    }

    /**
     * Follows a page url. Unlike fetchResults, the page is not stored.
     */
    suspend fun fetchResultsPage(url: String): Result<RankingPagedCollection> = request { api.getResultsPage(url) }

    suspend fun fetchResults(raceId: Long, rankingId: Long, filter: Map<String, String>): Result<RankingPagedCollection> {
        val result = request { api.getResults(raceId, rankingId, filter) }
        // Stored under ResultFilters(filter), so getResults finds it only when called with filters
        // that give the same key.
        result.getOrNull()?.let { resultDao.insertResults(StoredResults(rankingId, it), ResultFilters(filter)) }
        return result
    }
}
