package nu.veldezo.event_core.feature.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import entity.RankingLevel
import extensions.clear
import filters.ResultFilters
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livedata.combineLatest
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import preferences.AppPreferences
import repository.RaceRepository
import repository.RankingRepository
import settings.UserSettings
import result.dataOrNull
import util.distinct
import javax.inject.Inject

@HiltViewModel
class RankingViewModel @Inject constructor(
    private val _repo: RaceRepository,
    private val _rankingDataSource: RankingRepository,
    private val _userSettings: UserSettings,
) : BaseViewModel() {

    // Race fields
    private val _races = MutableLiveData<List<Race>>()
    val races = _races.distinctUntilChanged()
    private val _raceId = MutableLiveData<Long?>()
    private val raceId = _raceId.distinctUntilChanged()
    val race = raceId.switchMap {
        _repo.getRace(it ?: -1L).distinctUntilChanged()
    }

    // Ranking fields
    private val _rankings = MutableLiveData<List<Ranking>>()
    val rankings = _rankings.distinctUntilChanged()
    private val _rankingId = MutableLiveData<Long?>()
    private val rankingId = _rankingId.distinctUntilChanged()
    val ranking = rankingId.switchMap {
        _rankingDataSource.rankingDao.getRanking(it ?: -1L).distinctUntilChanged()
    }
    val rankingFilter = rankingId.switchMap {
        _rankingDataSource.filterDao.getFilter(it ?: -1L).distinctUntilChanged()
    }

    val hasFilters = rankingFilter.map {
        it?.filters?.isNotEmpty() == true
    }

    // True when both a race and a ranking are selected
    val canLoadRanking = combineLatest(raceId, rankingId).map {
        // Example: race 5 with no ranking gives false. Race 5 with ranking 2 gives true.
        it.first != null && it.second != null
    }

    // Participants of the current ranking, reloaded when the ranking or its filter changes
    private val _participants = MediatorLiveData<List<Participant>>().apply {
        // A new filter or ranking both trigger a full reload. A missing race or ranking id is
        // passed on as -1, and a missing filter as an empty map.
        addSource(rankingFilter) { fetchResults(raceId.value ?: -1L, rankingId.value ?: -1L, it?.filters ?: emptyMap()) }
        addSource(ranking) { fetchResults(raceId.value ?: -1L, rankingId.value ?: -1L, rankingFilter.value?.filters ?: emptyMap()) }
    }
    val participants: LiveData<List<Participant>> = _participants

    //Participant fields
    private val _participant = MutableLiveData<Participant?>()
    val participant: LiveData<Participant?> = _participant
    val hasParticipant = participant.map {
        it != null
    }

    private val _raceState = MediatorLiveData<Pair<RankingLevel, RaceState>>().apply {
        addSource(combineLatest(participant, race)) {
            // Nothing is emitted until both a participant and a race exist, so the last pair stays
            // in place when either becomes null.
            if (it.first == null || it.second == null) return@addSource

            // Both values come from the race. The participant only decides whether an update
            // happens.
            this.value = Pair(it.second!!.activeRankingLevel, it.second!!.largestRaceState)
        }
    }
    val raceState: LiveData<Pair<RankingLevel, RaceState>> = _raceState

    // UI specific fields
    private val _showFilters = MutableLiveData(false)
    val showFilters = _showFilters.distinct()

    private var _updateJob: Job? = null
    private var _rankingJob: Job? = null
    private var _nextPageUrl: String? = null
    private var _firstPageUrl: String? = null
    private var _rankingName: String? = null

    init {
        loadRaces()
    }

    fun fetchRankings(raceId: Long) {
        viewModelScope.launch {
            awaitReady()
            // Fall back to the stored rankings when the request gives no data
            val response = _rankingDataSource.fetchRankings(raceId).dataOrNull()
                ?: _rankingDataSource.rankingDao.getRankings(raceId)

            _rankings.value = response

            // With no rankings, the participants of the previous race are cleared so they are not
            // shown under the new one.
            if (response.isEmpty()) {
                _participants.clear()
                awaitLoaded()
            }
        }
    }

    fun fetchResults(raceId: Long, rankingId: Long, filter: Map<String, String>) {
        // Cancel the previous load first, so an older request that finishes late cannot overwrite
        // the participants of a newer ranking or filter.
        _rankingJob?.cancel()
        _rankingJob = viewModelScope.launch {
            awaitReady()
            // Fall back to the stored results when the request gives no data
            val response = _rankingDataSource.fetchResults(raceId, rankingId, filter).dataOrNull()
                ?: _rankingDataSource.resultDao.getResults(rankingId, ResultFilters.empty())?.collection

            // A null next link means there is no further page to load.
            _nextPageUrl = response?.pagination?.links?.next
            _participant.value = response?.meta?.participant
            _rankingName = response?.meta?.name
            addRankingPage(response, false, true)
            awaitLoaded()
        }
    }

    fun addRankingPage(rankingPagedCollection: RankingPagedCollection?, next: Boolean, replace: Boolean) {
        val participants = rankingPagedCollection?.data ?: emptyList()

        // With replace set, the list is emptied first, so the page becomes the whole list no
        // matter what next says.
        if (replace) _participants.value = emptyList()
        // A null list counts as empty, so the first page still lands.
        val rankings = _participants.value?.toMutableList() ?: mutableListOf()

        // Put the page after the current participants when next is set, else in front of them
        val newRankings = mutableListOf<Participant>()
        if (next) {
            newRankings.addAll(rankings)
            newRankings.addAll(participants)
        } else {
            newRankings.addAll(participants)
            newRankings.addAll(rankings)
        }

        _participants.value = newRankings
    }

    /** Appends the next page of results, once the current load has finished. */
    fun loadNextPage() {
        val url = _nextPageUrl?.takeIf { _rankingJob?.isActive != true } ?: return
        _rankingJob = viewModelScope.launch {
            val page = _rankingDataSource.fetchResultsPage(url).getOrNull() ?: return@launch
            _nextPageUrl = page.pagination?.links?.next
            addRankingPage(page, next = true, replace = false)
        }
    }

    fun reload() {
        // When a race is known only its rankings are refetched. Otherwise the race list is loaded
        // again.
        val id = raceId.value

        if (id != null) {
            fetchRankings(id)
        } else {
            loadRaces()
        }
    }

    private fun loadRaces() {
        viewModelScope.launch {
            awaitReady()
            _races.value = _repo.fetchRaces()
            awaitLoaded()
        }
    }

    /**
     * Select the race with the given id and load its rankings
     */
    fun selectRace(id: Long?) {
        // Remove active ranking selection if we made a different selection
        if (id != _raceId.value) {
            _rankingId.value = null
        }

        // Set the race id
        _raceId.value = id

        // Load the rankings of the selected race
        if (id != null) {
            fetchRankings(id)
        }
    }

    // Select the ranking with the given id and remember it as the last viewed one
    fun setDefaultRaceId(id: Long?) {
        // The preference is written even when id is null.
        AppPreferences.lastViewedRankingId = id

        _rankingId.value = id
    }
}
