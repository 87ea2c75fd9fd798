/*
 * One page of ranking participants with pagination details. Meta carries the ranking name and
 * optionally one participant; every field may be null.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import nu.veldezo.shared.data.model.Pagination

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
