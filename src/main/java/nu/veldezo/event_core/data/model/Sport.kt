package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/** A sport that an event holds races in. */
@JsonClass(generateAdapter = true)
data class Sport(
    val id: Long,
    val name: String? = null
)
