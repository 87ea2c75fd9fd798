package nu.veldezo.shared.data.model

import com.squareup.moshi.JsonClass

/** The paging part of a list response: where the following page is, null on the last page. */
@JsonClass(generateAdapter = true)
data class Pagination(
    val links: Links? = null
) {
    @JsonClass(generateAdapter = true)
    data class Links(
        val next: String? = null
    )
}
