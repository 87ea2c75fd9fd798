/*
 * A plain pair of an action type string and an optional id, with no JSON adapter.
 */
package nu.veldezo.event_core.data.model

data class NotificationAction(
    val type: String,
    val id: Long? = null
)
