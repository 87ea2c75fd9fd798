package nu.veldezo.event_core.data.model

import android.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonClass
import entity.RankingLevel
import geo.Position
import theme.ColorPalette

/** A race of an event, with its course, its timing loops and its state. Java reads id as a field. */
@JsonClass(generateAdapter = true)
data class Race(
    @JvmField val id: Long,
    val name: String? = null,
    /** The route's colour as "#RRGGBB". */
    val color: String? = null,
    val route: List<Position>? = null,
    val timingLoops: List<TimingLoop>? = null,
    val stats: RaceStats? = null,
    val raceState: RaceState = RaceState.BEFORE,
    val activeRankingLevel: RankingLevel = RankingLevel.OVERALL
) {
    /** The state the race has reached. */
    val largestRaceState: RaceState
        get() = raceState

    /** The route as map points. */
    val checkpoints: List<LatLng>
        get() = route.orEmpty().map { LatLng(it.latitude, it.longitude) }

    /** The timing loops that the tracked participants pass. */
    val trackedParticipants: List<TimingLoop>
        get() = timingLoops.orEmpty()

    /** The route's colour; the palette's primary colour when none or no valid one is given. */
    fun color(): Int =
        color?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: ColorPalette.primaryColor
}
