package nu.veldezo.event_core.data.model

/** What a tapped push notification asks the app to open: */
data class NotificationAction(
    val type: String,
    val id: Long? = null
)
