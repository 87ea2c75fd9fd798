/*
 * A race read from JSON, with its route, timing loops and state. Helpers convert the route to map
 * coordinates and the color string to a color int.
 */
package nu.veldezo.event_core.data.model

import android.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonClass
import entity.RankingLevel
import geo.Position
import theme.ColorPalette
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Race(
    @JvmField val id: Long,
    val name: String? = null,
    val color: String? = null,
    val route: List<Position>? = null,
    val timingLoops: List<TimingLoop>? = null,
    val stats: RaceStats? = null,
    val startTime: ZonedDateTime? = null,
    val raceState: RaceState = RaceState.BEFORE,
    val activeRankingLevel: RankingLevel = RankingLevel.OVERALL
) {
    val largestRaceState: RaceState
        get() = raceState

    /**
     * A null route gives an empty list rather than null.
     */
    val checkpoints: List<LatLng>
        get() = route.orEmpty().map { LatLng(it.latitude, it.longitude) }

    val trackedParticipants: List<TimingLoop>
        get() = timingLoops.orEmpty()

    /**
     * Color.parseColor throws on text it cannot parse. runCatching turns that failure, like a null
     * color, into ColorPalette.primaryColor.
     */
    fun color(): Int =
        color?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: ColorPalette.primaryColor
}
