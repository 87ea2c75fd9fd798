/*
 * A timing point in a race, optionally with a name and a map position.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import geo.Position

@JsonClass(generateAdapter = true)
data class TimingLoop(
    val id: Long,
    val name: String? = null,
    val position: Position? = null
)
