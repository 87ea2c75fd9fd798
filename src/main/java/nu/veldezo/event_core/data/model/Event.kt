package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * A sports event. The timeline and tracking fields fill the image overlays of those screens (Java
 * reads them as fields); isFollowing tells whether the user made it a favourite.
 */
@JsonClass(generateAdapter = true)
data class Event(
    val id: Long,
    val isFollowing: Boolean = false,
    val sports: List<Sport>? = null,
    @JvmField val timelineImage: String? = null,
    @JvmField val timelineTitle: String? = null,
    @JvmField val timelineDescription: String? = null,
    @JvmField val trackingImage: String? = null,
    @JvmField val trackingTitle: String? = null,
    @JvmField val trackingDescription: String? = null
)
