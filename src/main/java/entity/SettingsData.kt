package entity

import com.squareup.moshi.JsonClass
import nu.veldezo.event_core.data.model.EventSettings

/** The event settings kept for one event while nobody is signed in. */
@JsonClass(generateAdapter = true)
data class SettingsData(
    val eventId: Long,
    val settings: EventSettings
) {
    val eventSettings: EventSettings
        get() = settings
}
