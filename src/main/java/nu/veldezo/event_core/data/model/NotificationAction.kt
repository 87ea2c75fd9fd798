package nu.veldezo.event_core.data.model

/**
 * What a tapped push notification asks the app to open: its kind (as Notification's "type") and
 * the id of what it is about.
 */
data class NotificationAction(
    val type: String,
    val id: Long? = null
)
