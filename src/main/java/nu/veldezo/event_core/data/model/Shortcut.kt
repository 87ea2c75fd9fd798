package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/** A shortcut (FAQ entry) of the event: a title and the text its detail sheet shows. */
@JsonClass(generateAdapter = true)
data class Shortcut(
    val id: Long,
    val title: String? = null,
    val text: String? = null
)
