package app.notifications.tasks

import nu.veldezo.event_core.feature.notifications.NotificationsViewModel

class NotificationsRefresher(private val model: NotificationsViewModel) {

    suspend fun refresh() {
        // The list and pagination update only when the fetch returns a result. The mark-as-read
        // result is discarded.
        model.onRefreshStarted()

        // Get notifications
        getNotifications(model.repository)
            .toResult()
            ?.let { notifications ->
                model.pagination = notifications.pagination
                model.mutableNotifications.value = notifications.items
            }

        // Mark notifications as read
        markNotificationsAsRead(model.repository).toResult()

        model.onRefreshFinished()
    }
}
