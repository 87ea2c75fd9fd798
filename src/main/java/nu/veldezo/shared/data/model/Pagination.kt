/*
 * Maps a paged response's links object for Moshi; next is null when the JSON has no next link.
 */
package nu.veldezo.shared.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pagination(
    val links: Links? = null
) {
    @JsonClass(generateAdapter = true)
    data class Links(
        val next: String? = null
    )
}
