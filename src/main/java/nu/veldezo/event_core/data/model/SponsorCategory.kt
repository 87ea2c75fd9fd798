/*
 * Sponsors grouped under a named category. sponsors defaults to an empty list, and each sponsor
 * has an optional name, image URL and link.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SponsorCategory(
    val id: Long,
    val name: String? = null,
    val sponsors: List<Sponsor> = emptyList()
) {
    @JsonClass(generateAdapter = true)
    data class Sponsor(
        val id: Long,
        val name: String? = null,
        val imageUrl: String? = null,
        val url: String? = null
    )
}
