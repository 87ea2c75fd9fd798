// Stand-in for Google Maps' MapView: the real one needs Google Play services and Google's tile
// servers, which this machine lacks. The view draws nothing; it hands over a map stand-in that
// keeps markers, lines and the camera as data.
package com.google.android.gms.maps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import maps.TrackingMap

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val map by lazy { TrackingMap(this) }

    /** Hands the view's one map to [callback]; with nothing to load, this happens at once. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        callback.onMapReady(map)
    }
}
