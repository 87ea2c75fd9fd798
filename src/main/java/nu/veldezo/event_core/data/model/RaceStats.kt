package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/** The statistics of a race for its detail sheet; empty until they are loaded. */
@JsonClass(generateAdapter = true)
data class RaceStats(
    /** The race's length in kilometres. */
    val distance: Double? = null,
    val participants: Int? = null
)
