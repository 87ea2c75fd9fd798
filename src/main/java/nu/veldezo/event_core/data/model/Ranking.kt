package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/** One of a race's rankings, e.g. overall or a category. */
@JsonClass(generateAdapter = true)
data class Ranking(
    val id: Long,
    val raceId: Long,
    val name: String? = null
)
