package tracking

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import l2.w_2
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/**
 * Feeds each location fix to the map; does nothing while map is null.
 */
class LocationUpdateLambda(private val fragment: TrackingMapFragment) : (Location) -> Unit {
    override fun invoke(it: Location) {
        fragment.map?.c(w_2.c(LatLng(it.latitude, it.longitude)))
    }
}
