/*
 * A timeline entry parsed from JSON. Only id is required; title, description and date may be null.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class ListUpdate(
    val id: Long,
    val title: String? = null,
    val description: String? = null,
    val date: ZonedDateTime? = null
)
