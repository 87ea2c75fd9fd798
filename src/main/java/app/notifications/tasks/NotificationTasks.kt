/*
 * Suspend helpers that fetch notifications through the repository and return only the newly stored
 * ones as a page. The file also holds small view-model loading hooks.
 */
package app.notifications.tasks

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.first
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.feature.notifications.NotificationsViewModel
import nu.veldezo.shared.data.model.Pagination
import repository.NotificationsRepository
import theme.ColorPalette

class NotificationsPage(val pagination: Pagination, val items: List<Notification>)

suspend fun getNotifications(repository: NotificationsRepository, nextPageUrl: String? = null): Result<NotificationsPage> {
    /**
     * For a follow-up page the stored count is taken first, for example 20, so dropping 20 from
     * the list read after the fetch leaves only new items; a first load keeps everything.
     */
    val before = if (nextPageUrl == null) 0 else stored(repository).size
    /**
     * A null pagination from the repository becomes a failed Result.
     */
    val pagination = repository.fetchNotifications(nextPageUrl)
        ?: return Result.failure(IllegalStateException("The notifications could not be fetched"))
    return Result.success(NotificationsPage(pagination, stored(repository).drop(before)))
}

suspend fun markNotificationsAsRead(repository: NotificationsRepository): Result<Unit> =
    repository.markNotificationsAsRead()

fun <T> Result<T>.toResult(): T? = getOrNull()

fun NotificationsViewModel.onRefreshStarted() = showLoading()

fun NotificationsViewModel.onRefreshFinished() = hideLoading()

/**
 * Takes the first emission of the stored notifications for the current event, or an empty list
 * when there are none.
 */
private suspend fun stored(repository: NotificationsRepository): List<Notification> =
    repository.database.notificationsFor(ColorPalette.eventId()).asFlow().first()?.notifications.orEmpty()
