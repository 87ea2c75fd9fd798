/*
 * Moshi models for an event and its linked web pages. The @JvmField properties are read from Java
 * as plain fields, without getters.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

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
    @JvmField val trackingDescription: String? = null,
    val terms: Website? = null,
    val about: Website? = null
)

/**
 * privacyUrl defaults to url when the JSON omits it, so a single link serves both purposes.
 */
@JsonClass(generateAdapter = true)
data class Website(val url: String, val privacyUrl: String = url)
