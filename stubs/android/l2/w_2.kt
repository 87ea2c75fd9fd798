// Stand-in for Google Maps' camera update factory under its short name: the real one ships with
// Google Play services, which this machine lacks. Hands on to CameraUpdateFactory.
package l2

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

object w_2 {
    /** Centres the camera on [latLng]. */
    @JvmStatic
    fun c(latLng: LatLng): CameraUpdate = CameraUpdateFactory.newLatLng(latLng)
}
