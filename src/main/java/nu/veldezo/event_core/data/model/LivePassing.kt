/*
 * Records one participant crossing a timing loop in a race. time is null when the JSON omits it.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class LivePassing(
    val participantId: Long,
    val raceId: Long,
    val timingLoopId: Long,
    val time: ZonedDateTime? = null
)
