/*
 * Holds the race list for the race picker. getRaces is called once when the ViewModel is built,
 * and that same LiveData is reused for the ViewModel's lifetime.
 */
package nu.veldezo.event_core.feature.race_list

import androidx.lifecycle.LiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import nu.veldezo.event_core.data.model.Race
import repository.RaceRepository
import javax.inject.Inject

@HiltViewModel
class RaceListViewModel @Inject constructor(private val raceRepository: RaceRepository) : BaseViewModel() {

    val races: LiveData<List<Race>> = raceRepository.getRaces()
}
