/*
 * Holds the full participant list for the selected event. loadParticipants fetches it from the
 * repository and moves the selected participant to the front. selectedId is watched by a
 * LiveDataObserver registered forever in init, and that observer is removed in onCleared.
 */
package nu.veldezo.event_core.feature.participants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import nu.veldezo.event_core.data.model.Participant
import observers.LiveDataObserver
import repository.EventSelection
import repository.ParticipantRepository
import javax.inject.Inject

@HiltViewModel
class FindParticipantsViewModel @Inject constructor(
    private val participantRepository: ParticipantRepository,
    private val eventSelection: EventSelection,
) : BaseViewModel() {

    val selectedId = MutableLiveData<Long>()

    private val selectedIdObserver = LiveDataObserver(this)

    private val _participants = MutableLiveData<List<Participant>>(emptyList())
    val participants: LiveData<List<Participant>> = _participants

    init {
        // observeForever has no lifecycle, so the matching removeObserver in onCleared is what
        // detaches it.
        selectedId.observeForever(selectedIdObserver)
    }

    suspend fun loadParticipants(selectedId: Long?) {
        awaitReady()
        val list = participantRepository.loadEventParticipants(eventSelection.get())
        // true sorts above false and the sort is stable. Example: ids [3, 7, 9] with 7 selected
        // give [7, 3, 9]. A null or unmatched id leaves the order as it was.
        _participants.value = list.sortedByDescending { it.id == selectedId }
        awaitLoaded()
    }

    override fun onCleared() {
        selectedId.removeObserver(selectedIdObserver)
    }
}
