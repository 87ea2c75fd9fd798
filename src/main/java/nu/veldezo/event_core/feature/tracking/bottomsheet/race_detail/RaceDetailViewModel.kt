/*
 * Turns a race id into observable race data: setting raceId starts repository loads and switches
 * race and poiCache onto the repository's LiveData for that id, and stats derives from race.
 */
package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceStats
import repository.RaceRepository
import theme.ColorPalette

@HiltViewModel
class RaceDetailViewModel @Inject constructor(private val repository: RaceRepository) : BaseViewModel() {
    val raceId = MutableLiveData<Long>()

    /**
     * Each new id launches both loads in viewModelScope, so they are cancelled with the ViewModel,
     * and returns getRace at once without waiting for them.
     */
    val race: LiveData<Race> = raceId.switchMap { id ->
        viewModelScope.launch {
            repository.loadRace(id)
        }
        viewModelScope.launch {
            repository.loadRaceStats(id)
        }
        repository.getRace(id)
    }

    /**
     * The nullable cast covers a null race; a null race or null stats yields an empty RaceStats.
     */
    val stats: LiveData<RaceStats> = race.map { (it as Race?)?.stats ?: RaceStats() }

    /**
     * The palette is read only when the id changes.
     */
    val poiCache: LiveData<PoiCache> = raceId.switchMap { id ->
        repository.poiService.getPoiCache(id, ColorPalette.getPalette())
    }
}
