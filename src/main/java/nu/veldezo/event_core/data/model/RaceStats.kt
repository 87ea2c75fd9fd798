/*
 * Optional race totals; either value may be null when the JSON omits it.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RaceStats(
    val distance: Double? = null,
    val participants: Int? = null
)
