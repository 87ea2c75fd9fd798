/*
 * Moshi-generated JSON model pairing an event id with its settings; eventSettings returns the same
 * object.
 */
package entity

import com.squareup.moshi.JsonClass
import nu.veldezo.event_core.data.model.EventSettings

@JsonClass(generateAdapter = true)
data class SettingsData(
    val eventId: Long,
    val settings: EventSettings
) {
    val eventSettings: EventSettings
        get() = settings
}
