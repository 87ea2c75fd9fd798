/*
 * An overlay image for selfies. Unlike the other fields, imageUrl has no default and must be
 * present.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelfieOverlay(
    val id: Long,
    val name: String? = null,
    val imageUrl: String,
    val dynamic: Boolean = false
)
