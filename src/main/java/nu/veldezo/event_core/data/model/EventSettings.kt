package nu.veldezo.event_core.data.model

import androidx.core.app.NotificationManagerCompat
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import notification.isChannelEnabled

/** A user's settings for the event: */
@JsonClass(generateAdapter = true)
data class EventSettings(
    val id: Long? = null,
    val role: ProfileRole? = null,
    val newsletter: Boolean = false,
    @Json(name = "general_updates") val general: Boolean = false,
    @Json(name = "live_tracking_updates") val location: Boolean = false,
    val startNumber: String? = null,
    /** The event's profile page, when it has one. */
    val profilePage: String? = null
) {
    val generalUpdates: Boolean
        get() = general

    val liveTrackingUpdates: Boolean
        get() = location

    /** role and startNumber under the names the edit-profile list reads. */
    val a: ProfileRole?
        get() = role

    val b: String?
        get() = startNumber

    /** False when general updates are on but their notification channel is off. */
    fun isGeneralAllowed(manager: NotificationManagerCompat): Boolean =
        !general || manager.isChannelEnabled("general")

    /** False when live tracking updates are on but their notification channel is off. */
    fun isLocationAllowed(manager: NotificationManagerCompat): Boolean =
        !location || manager.isChannelEnabled("live_tracking")
}
