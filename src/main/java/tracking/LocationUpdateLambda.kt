/*
 * Location callback that animates the fragment's map camera to each reported position; nothing
 * happens while the fragment has no map.
 */
package tracking

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class LocationUpdateLambda(private val fragment: TrackingMapFragment) : (Location) -> Unit {
    override fun invoke(it: Location) {
        fragment.map?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(it.latitude, it.longitude)))
    }
}
