package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/** A news article of the event, opened from the timeline or a notification. */
@JsonClass(generateAdapter = true)
data class Article(
    val id: Long,
    val title: String? = null
)
