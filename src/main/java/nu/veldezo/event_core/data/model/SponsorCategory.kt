package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/** A group of the event's sponsors, e.g. main sponsors, with the sponsors in it. */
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
