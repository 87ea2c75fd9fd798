// Stand-in for Google Maps' map-ready callback (OnMapReadyCallback): the real one ships with
// Google Play services, which this machine lacks. MapView.getMapAsync calls it with the map.
package com.google.android.gms.maps

import maps.TrackingMap

fun interface OnMapReadyCallback {
    fun onMapReady(map: TrackingMap)
}
