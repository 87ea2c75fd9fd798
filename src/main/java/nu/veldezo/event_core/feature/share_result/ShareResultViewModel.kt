/*
 * Turns a participant id into that participant and then into the participant's race, using two
 * chained switchMap LiveData transformations. Setting participantId drives participant. Each new
 * participant starts a background race refresh and switches race to the stored race for its
 * raceId. Loading and error flags are exposed as loadingData and errorData.
 */
package nu.veldezo.event_core.feature.share_result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import extensions.toLiveData
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import repository.ParticipantRepository
import repository.ProfileApi
import repository.RaceRepository
import javax.inject.Inject

@HiltViewModel
class ShareResultViewModel @Inject constructor(
    val repository: ProfileApi,
    val participantRepository: ParticipantRepository,
    val shareUseCase: RaceRepository,

    ) : BaseViewModel() {
    val participantId = MutableLiveData<Long>()
    /**
     * Each new id replaces the source with the repository's LiveData for that id, and nothing is
     * emitted until participantId is first set.
     */
    val participant: LiveData<Participant> = Transformations.switchMap(participantId) { id ->
        participantRepository.getParticipant(id)
    }

    private val _shareEnabled = MutableLiveData<Boolean>()
    val shareEnabled: LiveData<Boolean>
        get() = _shareEnabled

    override val loading = MutableLiveData<Boolean>()
    val loadingData = loading.toLiveData()

    private val errorState = MutableLiveData<Boolean>()
    val errorData = errorState.toLiveData()


    val race: LiveData<Race> = Transformations.switchMap(participant) {
        // A null participant skips the refresh, and -1 becomes the race lookup key.
        it?.let {
            // The refresh is launched in viewModelScope and is not awaited, so getRace returns its
            // LiveData at once and the refresh is cancelled if the view model is cleared.
            viewModelScope.launch {
                repository.refreshRace(it.raceId)
            }
        }
        shareUseCase.getRace(it?.raceId ?: -1L)
    }
}
