package model

import com.squareup.moshi.JsonClass
import nu.veldezo.event_core.data.model.Shortcut

@JsonClass(generateAdapter = true)
data class ShortcutItems(
    val eventId: Long,
    val items: List<Shortcut> = emptyList()
)
