/*
 * A titled text block with an optional action label and URL; only id is required.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Shortcut(
    val id: Long,
    val title: String? = null,
    val text: String? = null,
    val actionTitle: String? = null,
    val actionUrl: String? = null,
)
