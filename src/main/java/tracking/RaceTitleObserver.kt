/*
 * Copies each non-null observed string into the title of the race selection item in the bottom
 * navigation menu.
 */
package tracking

import androidx.lifecycle.Observer
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class RaceTitleObserver<T>(private val fragment: TrackingMapFragment) : Observer<T> {
    override fun onChanged(t: T?) {
        if (t == null) return
        t as String

        fragment.binding.bottomNavigation.menu.findItem(R.id.race_select).title = t
    }
}
