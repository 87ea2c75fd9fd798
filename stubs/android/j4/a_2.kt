// Stand-in for Google Maps' map under the short name that its callbacks use (GoogleMap): the
// real one needs Google Play services, which this machine lacks. The map is maps.TrackingMap.
package j4

import android.view.View
import maps.TrackingMap

class a_2 internal constructor(view: View) : TrackingMap(view) {

    /** The map-loaded callback (see TrackingMap.setOnMapLoadedCallback). */
    fun interface d_2 {
        fun a()
    }
}
