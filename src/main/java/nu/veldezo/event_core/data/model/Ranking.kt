/*
 * A named ranking within a race, with an optional map of string filters.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ranking(
    val id: Long,
    val raceId: Long,
    val name: String? = null,
    val filters: Map<String, String>? = null,
)
