// Stand-in for Google Maps' CameraUpdate and CameraUpdateFactory: the real ones ship with Google
// Play services, which this machine lacks. An update works out the map stand-in's next camera.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.tan
import maps.TrackingMap

class CameraUpdate internal constructor(internal val next: (TrackingMap) -> CameraPosition)

object CameraUpdateFactory {

    /** Centres the camera on [latLng], keeping the zoom. */
    @JvmStatic
    fun newLatLng(latLng: LatLng) = CameraUpdate { CameraPosition(latLng, it.cameraPosition.zoom) }

    /**
     * Centres the camera on [bounds] at the largest zoom that shows all of it inside the map's
     * size, less the map's padding and [padding] pixels on each side (Web Mercator, 256-pixel
     * tiles at zoom 0).
     */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate { map ->
        val width = map.width - map.padding[0] - map.padding[2] - 2 * padding
        val height = map.height - map.padding[1] - map.padding[3] - 2 * padding
        var lngSpan = bounds.northeast.longitude - bounds.southwest.longitude
        if (lngSpan < 0) lngSpan += 360.0
        val latSpan = mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)
        val zoom = min(
            log2(width / 256.0 * 360.0 / lngSpan),
            log2(height / 256.0 * 2 * PI / latSpan)
        )
        CameraPosition(bounds.center, zoom.coerceIn(MIN_ZOOM, MAX_ZOOM).toFloat())
    }

    private fun mercator(latitude: Double) = ln(tan(PI / 4 + Math.toRadians(latitude) / 2))

    private const val MIN_ZOOM = 2.0
    private const val MAX_ZOOM = 21.0
}
