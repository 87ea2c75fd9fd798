/*
 * A sport with an id and an optional name, as listed on Event.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sport(
    val id: Long,
    val name: String? = null
)
