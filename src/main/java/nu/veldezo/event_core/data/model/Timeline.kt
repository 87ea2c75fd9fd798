/*
 * A page of timeline updates. updates defaults to empty and pagination may be null.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import nu.veldezo.shared.data.model.Pagination

@JsonClass(generateAdapter = true)
data class Timeline(
    val updates: List<ListUpdate> = emptyList(),
    val pagination: Pagination? = null
)
