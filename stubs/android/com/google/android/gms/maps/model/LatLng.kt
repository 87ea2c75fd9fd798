// Stand-in for Google Maps' LatLng: the real one ships with Google Play services, which this
// machine lacks. A point in degrees, as the map stand-in keeps it.
package com.google.android.gms.maps.model

data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
