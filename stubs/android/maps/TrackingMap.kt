// Stand-in for the Google map that the tracking screen draws on (GoogleMap): the real one needs
// Google Play services and Google's servers, which this machine lacks. It keeps markers, lines,
// the camera and the own-location settings as data, for the app and the tests to read; nothing
// is rendered.
package maps

import android.view.View
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class TrackingMap internal constructor(private val view: View) {

    /**
     * Set while a participant is followed. Its one implementor (tracking.TrackingMapCallbacks)
     * declares no location method, so the map only keeps it.
     */
    interface LocationListener

    /** The map-loaded callback (see [setOnMapLoadedCallback]). */
    fun interface OnMapLoadedCallback {
        fun onMapLoaded()
    }

    private val markerList = mutableListOf<Marker>()
    private val polylineList = mutableListOf<Polyline>()

    val markers: List<Marker> get() = markerList.toList()
    val polylines: List<Polyline> get() = polylineList.toList()

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set

    /** Left, top, right and bottom padding in pixels, as set by [setPadding]. */
    val padding = IntArray(4)

    /** Whether the user's own location is shown (Java: setLocationEnabled). */
    var isLocationEnabled = false

    var locationListener: LocationListener? = null

    /** The size of the view that shows the map, in pixels. */
    val width: Int get() = view.width
    val height: Int get() = view.height

    fun addMarker(options: MarkerOptions): Marker = Marker(this, options).also { markerList.add(it) }

    fun addPolyline(options: PolylineOptions): Polyline = Polyline(options).also { polylineList.add(it) }

    internal fun remove(marker: Marker) {
        markerList.remove(marker)
    }

    /** Removes every marker and line. */
    fun clear() {
        markerList.clear()
        polylineList.clear()
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding[0] = left
        padding[1] = top
        padding[2] = right
        padding[3] = bottom
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.next(this)
    }

    /** Moves the camera (the animated move; nothing is drawn, so it lands at once). */
    fun animateCamera(update: CameraUpdate) {
        moveCamera(update)
    }

    /** Calls back when the map has loaded: at once, as there are no tiles to load. */
    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback) {
        callback.onMapLoaded()
    }
}
