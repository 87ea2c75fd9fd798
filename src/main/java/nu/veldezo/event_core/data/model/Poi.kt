/*
 * A map point of interest with a formatter for its straight-line distance from a given coordinate.
 * The distance comes from Location.distanceBetween and is formatted in the first locale of the
 * configuration. MILES gives miles; any other unit gives metres or kilometres.
 */
package nu.veldezo.event_core.data.model

import android.content.Context
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonClass
import geo.Position
import preferences.AppPreferences
import java.util.Locale

@JsonClass(generateAdapter = true)
data class Poi(
    val id: Long,
    val title: String? = null,
    @JvmField val subtitle: String = "",
    val position: Position
) {
    fun formatDistance(
        context: Context,
        from: LatLng,
        unit: UnitDistance = AppPreferences.getUnitDistance()
    ): String {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, position.latitude, position.longitude, result)
        // distanceBetween writes the distance in metres into result[0].
        val metres = result[0].toDouble()
        val locale = context.resources.configuration.locales[0] ?: Locale.getDefault()
        return when {
            unit == UnitDistance.MILES -> String.format(locale, "%.1f mi", metres / METRES_PER_MILE)
            // For example, 850.7 m prints "850 m" because toInt truncates. 2345 m prints "2.3 km",
            // or "1.5 mi" when miles are selected.
            metres < 1000 -> String.format(locale, "%d m", metres.toInt())
            else -> String.format(locale, "%.1f km", metres / 1000)
        }
    }

    companion object {
        private const val METRES_PER_MILE = 1609.344

        @JvmStatic
        fun formatDistance(poi: Poi, context: Context, from: LatLng, unit: UnitDistance?, mask: Int): String =
            if (unit == null || mask and 4 != 0) poi.formatDistance(context, from)
            else poi.formatDistance(context, from, unit)
    }
}
