/*
 * Applies the observed race's colour to the detail sheet's loading indicator and to the
 * point-of-interest rows. A null race is ignored, so the previous colour stays.
 */
package racedetail

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment

class FragmentBoundObserver(private val fragment: RaceDetailBottomSheetFragment) : Observer<Race?> {
    override fun onChanged(race: Race?) {
        if (race == null) return
        fragment.binding.loadingIndicator.setIndicatorColor(race.color())
        fragment.poiAdapter.color = race.color()
    }
}
