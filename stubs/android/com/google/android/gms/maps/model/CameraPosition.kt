// Stand-in for Google Maps' CameraPosition: the real one ships with Google Play services, which
// this machine lacks. What the map stand-in's camera looks at, kept as data.
package com.google.android.gms.maps.model

data class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float)
