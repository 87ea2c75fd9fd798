/*
 * Shows each non-null observed point of interest on the tracking map; values of another type fail
 * the cast.
 */
package tracking

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class PoiObserver<T>(private val fragment: TrackingMapFragment) : Observer<T> {
    override fun onChanged(t: T?) {
        if (t == null) return
        t as Poi
        fragment.showPoi(t)
    }
}
