// Draws a race's route on the tracking map. Part of the map library's side of the tracking screen,
// so it lives beside the Google Maps stand-in (maps.TrackingMap), whose data it fills.
package map

import android.content.Context
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import geo.Position
import maps.TrackingMap

object RaceMapDrawer {

    private const val LINE_WIDTH_DP = 4f
    private const val ROUTE_PADDING_DP = 32f

    /**
     * Replaces what the map shows with [route] as a line in [color], fits the camera to it above
     * [bottomSheet], then calls [onDrawn]. Without a map nothing is drawn and nothing is called.
     */
    @JvmStatic
    fun drawRace(
        context: Context,
        map: TrackingMap?,
        route: List<Position>?,
        color: Int,
        bottomSheet: View,
        onDrawn: () -> Unit
    ) {
        if (map == null) return
        map.clear()
        val points = route.orEmpty().map { LatLng(it.latitude, it.longitude) }
        if (points.isNotEmpty()) {
            val density = context.resources.displayMetrics.density
            map.addPolyline(
                PolylineOptions().addAll(points).color(color).width(LINE_WIDTH_DP * density)
            )
            // The sheet covers the bottom of the map, so the route is fitted above it.
            map.setPadding(0, 0, 0, bottomSheet.height)
            val bounds = points.fold(LatLngBounds.Builder(), LatLngBounds.Builder::include).build()
            val padding = (ROUTE_PADDING_DP * density).toInt()
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
        }
        onDrawn()
    }
}
