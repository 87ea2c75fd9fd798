/*
 * Points of interest cached per race; pois defaults to an empty list.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PoiCache(
    val raceId: Long,
    val pois: List<Poi> = emptyList()
)
