/*
 * Paged search over one ranking's results. The fragment writes the query, which is observed
 * forever through a LiveDataObserver for this ViewModel until onCleared removes it. setRanking
 * switches the race and ranking and clears any search. search runs one fetch at a time in
 * viewModelScope, replacing the results for a first page and appending them for a next page.
 */
package nu.veldezo.event_core.feature.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import observers.LiveDataObserver
import repository.RankingRepository
import result.dataOrNull
import javax.inject.Inject

@HiltViewModel
class SearchRankingViewModel @Inject constructor(
    private val rankingRepository: RankingRepository,
) : BaseViewModel() {

    val query = MutableLiveData<String>()

    /**
     * The same instance must be passed to removeObserver in onCleared.
     */
    private val queryObserver = LiveDataObserver(this)

    /** Null while no search applies. */
    private val _results = MutableLiveData<List<Participant>?>(null)
    val results: LiveData<List<Participant>?> = _results

    private var raceId: Long? = null
    private var rankingId: Long? = null

    private var searchJob: Job? = null
    private var searchedQuery: String? = null
    private var page = 1
    private var hasNextPage = false

    init {
        query.observeForever(queryObserver)
    }

    fun setRanking(raceId: Long?, rankingId: Long?) {
        // An unchanged pair returns early, so the two fragment observers sending the same ids do
        // not clear the results.
        if (raceId == this.raceId && rankingId == this.rankingId) return
        this.raceId = raceId
        this.rankingId = rankingId
        search(null, false)
    }

    fun search(query: String?, next: Boolean) {
        // Cancelling first keeps an older fetch from writing results after a newer call.
        searchJob?.cancel()
        if (query == null) {
            searchedQuery = null
            _results.value = null
            return
        }
        val raceId = raceId ?: return
        val rankingId = rankingId ?: return
        // A next page is fetched only for the query already searched, and only when the last
        // response had a next link.
        if (next && (query != searchedQuery || !hasNextPage)) return

        // For example, after page 2 a next call requests page 3, while any new search starts at 1.
        val searchPage = if (next) page + 1 else 1
        searchJob = viewModelScope.launch {
            awaitReady()
            val filter = mapOf("search" to query, "page" to searchPage.toString())
            val response = rankingRepository.fetchResults(raceId, rankingId, filter).dataOrNull()
            // A failed fetch leaves the query, the page and the results unchanged.
            if (response != null) {
                searchedQuery = query
                page = searchPage
                hasNextPage = response.pagination?.links?.next != null
                val found = response.data.orEmpty()
                _results.value = if (next) _results.value.orEmpty() + found else found
            }
            awaitLoaded()
        }
    }

    override fun onCleared() {
        query.removeObserver(queryObserver)
    }
}
