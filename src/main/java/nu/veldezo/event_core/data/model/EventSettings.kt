/*
 * A profile's per-event settings read from JSON. Two snake_case keys map onto the general and
 * location flags, which are exposed again under longer names.
 */
package nu.veldezo.event_core.data.model

import androidx.core.app.NotificationManagerCompat
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import notification.isChannelEnabled

@JsonClass(generateAdapter = true)
data class EventSettings(
    val id: Long? = null,
    val role: ProfileRole? = null,
    val newsletter: Boolean = false,
    @Json(name = "general_updates") val general: Boolean = false,
    @Json(name = "live_tracking_updates") val location: Boolean = false,
    val startNumber: String? = null,
    val profilePage: String? = null
) {
    val generalUpdates: Boolean
        get() = general

    val liveTrackingUpdates: Boolean
        get() = location

    /**
     * Returns false only when the user opted in but the general notification channel is disabled.
     * When general is off, the channel is never checked.
     */
    fun isGeneralAllowed(manager: NotificationManagerCompat): Boolean =
        !general || manager.isChannelEnabled("general")

    /**
     * Applies the same rule as isGeneralAllowed, but checks the live_tracking channel.
     */
    fun isLocationAllowed(manager: NotificationManagerCompat): Boolean =
        !location || manager.isChannelEnabled("live_tracking")
}
