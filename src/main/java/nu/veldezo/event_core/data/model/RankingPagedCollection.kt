package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import nu.veldezo.shared.data.model.Pagination

/**
 * One page of a ranking's results: the participants in order, the link to the next page, and the
 * ranking's name with the user's own participant in it.
 */
@JsonClass(generateAdapter = true)
data class RankingPagedCollection(
    val data: List<Participant>? = null,
    val pagination: Pagination? = null,
    val meta: Meta? = null
) {
    @JsonClass(generateAdapter = true)
    data class Meta(
        val name: String? = null,
        val participant: Participant? = null
    )
}
