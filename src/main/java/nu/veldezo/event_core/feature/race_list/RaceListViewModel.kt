package nu.veldezo.event_core.feature.race_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Race
import repository.RaceRepository
import javax.inject.Inject

@HiltViewModel
class RaceListViewModel @Inject constructor(private val raceRepository: RaceRepository) : BaseViewModel() {

    val races: LiveData<List<Race>> = raceRepository.getRaces()

    init {
        viewModelScope.launch { raceRepository.fetchRaces() }
    }
}
