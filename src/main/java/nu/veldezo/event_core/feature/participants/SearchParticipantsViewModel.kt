/*
 * Filters the selected event's participants by a query. The first search loads the full list and
 * caches it, and later searches reuse it unless reload is set. Each call cancels the previous job,
 * so only the latest search writes results. The query LiveData is watched forever by a
 * LiveDataObserver and detached in onCleared.
 */
package nu.veldezo.event_core.feature.participants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import observers.LiveDataObserver
import repository.EventSelection
import repository.ParticipantRepository
import javax.inject.Inject

@HiltViewModel
class SearchParticipantsViewModel @Inject constructor(
    private val participantRepository: ParticipantRepository,
    private val eventSelection: EventSelection,
) : BaseViewModel() {

    val query = MutableLiveData<String>()

    private val queryObserver = LiveDataObserver(this)

    private val _results = MutableLiveData<List<Participant>>(emptyList())
    val results: LiveData<List<Participant>> = _results

    private var searchJob: Job? = null

    /**
     * Null until the first load; it is then replaced only by a reload.
     */
    private var participants: List<Participant>? = null

    init {
        query.observeForever(queryObserver)
    }

    fun search(query: String?, reload: Boolean) {
        // Cancelling first means a slower earlier search cannot overwrite newer results.
        searchJob?.cancel()
        // A null query clears results at once without loading.
        if (query == null) {
            _results.value = emptyList()
            return
        }
        searchJob = viewModelScope.launch {
            awaitReady()
            // reload discards the cache, fetches again, and stores the new list.
            val all = participants.takeUnless { reload }
                ?: participantRepository.loadEventParticipants(eventSelection.get()).also { participants = it }
            // Matches the monogram or name ignoring case, or the id's digits as a substring.
            // Example: 12 matches ids 512 and 1203. An empty query matches every participant.
            _results.value = all.filter {
                it.monogram?.contains(query, ignoreCase = true) == true || it.id.toString().contains(query) ||
                    it.name?.contains(query, ignoreCase = true) == true
            }
            awaitLoaded()
        }
    }

    override fun onCleared() {
        query.removeObserver(queryObserver)
    }
}
