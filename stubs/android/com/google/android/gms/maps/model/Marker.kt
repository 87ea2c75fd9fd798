// Stand-in for Google Maps' Marker and MarkerOptions: the real ones ship with Google Play
// services, which this machine lacks. A marker is data on the map stand-in; nothing is drawn.
package com.google.android.gms.maps.model

import maps.TrackingMap

class MarkerOptions {
    var position: LatLng? = null
        private set

    fun position(position: LatLng): MarkerOptions = apply { this.position = position }
}

class Marker internal constructor(private val map: TrackingMap, options: MarkerOptions) {
    var position: LatLng = requireNotNull(options.position) { "a marker needs a position" }

    /** Takes the marker off its map. */
    fun remove() {
        map.remove(this)
    }
}
