/*
 * Filters the profile repository's events by a query string. query is observed for the view
 * model's whole life: queryObserver is registered in init and removed in onCleared. search waits
 * for awaitReady, fetches the events, keeps those whose timeline title, tracking title or any
 * sport name contains the query (ignoring case), and then calls awaitLoaded.
 */
package nu.veldezo.event_core.feature.events_search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import eventsearch.EventSearch
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Event
import observers.LiveDataObserver
import repository.ProfileApi
import result.dataOrNull
import javax.inject.Inject

@HiltViewModel
class SearchEventsViewModel @Inject constructor(
    private val profileRepository: ProfileApi,
) : BaseViewModel(), EventSearch {

    val query = MutableLiveData<String>()

    private val queryObserver = LiveDataObserver(this)

    @JvmField
    var searchJob: Job? = null

    private val _results = MutableLiveData<List<Event>>(emptyList())
    val results: LiveData<List<Event>> = _results

    init {
        query.observeForever(queryObserver)
    }

    fun clearResults() {
        _results.value = emptyList()
    }

    override suspend fun search(query: String) {
        awaitReady()
        val events = profileRepository.getEvents().dataOrNull()
        // A null fetch result leaves the earlier results in place. An empty query matches every
        // event with at least one non-null text, and "run" matches a tracking title "Night Run".
        if (events != null) {
            _results.value = events.filter { event ->
                val texts = listOf(event.timelineTitle, event.trackingTitle) + event.sports.orEmpty().map { it.name }
                texts.any { it?.contains(query, ignoreCase = true) == true }
            }
        }
        awaitLoaded()
    }

    override fun onCleared() {
        query.removeObserver(queryObserver)
    }
}
