/*
 * Fetches the next notifications page for the optional query and appends its items to the model's
 * current list. It also replaces the pagination. When there is no result, nothing changes.
 */
package app.notifications.tasks

import nu.veldezo.event_core.feature.notifications.NotificationsViewModel

class NextPageLoader(private val model: NotificationsViewModel, private val query: String?) {

    suspend fun load() {
        getNotifications(model.repository, query).toResult()?.let { notifications ->
            model.pagination = notifications.pagination

            model.mutableNotifications.value =
                model.notifications.value.orEmpty().toMutableList().apply {
                    addAll(notifications.items)
                }
        }
    }
}
