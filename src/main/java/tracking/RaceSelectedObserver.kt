/*
 * When a race is selected, resets participant, location and passing state and redraws the race
 * route on the map, then restores the selection once drawing finishes.
 */
package tracking

import androidx.lifecycle.Observer
import map.RaceMapDrawer
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class RaceSelectedObserver<T>(private val fragment: TrackingMapFragment) : Observer<T> {
    override fun onChanged(t: T?) {
        if (t == null) return
        t as Race
        fragment.viewModel.selectParticipant(null)

        fragment.viewModel.locationSession.clear()
        fragment.viewModel.passingsByParticipant.clear()

        RaceMapDrawer.drawRace(
            fragment.requireContext(),
            fragment.map,
            t.route,
            t.color(),
            bottomSheet = fragment.binding.bottomSheet
        ) {
            fragment.viewModel.selectedPoi.value?.let { fragment.showPoi(it) }
            // A pending selectedRaceId wins unless it is -1; it is then cleared so it applies to
            // only one draw.
            fragment.viewModel.selectParticipant(fragment.selectedRaceId?.takeIf { it != -1L }
                ?: fragment.viewModel.selectedIdLive.value)
            fragment.selectedRaceId = null
        }
    }
}
