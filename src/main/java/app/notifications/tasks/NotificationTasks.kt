package app.notifications.tasks

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.first
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.feature.notifications.NotificationsViewModel
import nu.veldezo.shared.data.model.Pagination
import repository.NotificationsRepository
import theme.ColorPalette

/** One fetched page of notifications: its links, and the notifications it brought. */
class NotificationsPage(val pagination: Pagination, val items: List<Notification>)

/** Fetches the first page, or with nextPageUrl the page it links to, into the stored list. */
suspend fun getNotifications(repository: NotificationsRepository, nextPageUrl: String? = null): Result<NotificationsPage> {
    val before = if (nextPageUrl == null) 0 else stored(repository).size
    val pagination = repository.fetchNotifications(nextPageUrl)
        ?: return Result.failure(IllegalStateException("The notifications could not be fetched"))
    return Result.success(NotificationsPage(pagination, stored(repository).drop(before)))
}

/** Marks the event's notifications as read. */
suspend fun markNotificationsAsRead(repository: NotificationsRepository): Result<Unit> =
    repository.markNotificationsAsRead()

/** The value of a successful call, null for a failed one. */
fun <T> Result<T>.toResult(): T? = getOrNull()

/** The swipe-to-refresh loader turns on. */
fun NotificationsViewModel.onRefreshStarted() = showLoading()

/** The swipe-to-refresh loader turns off. */
fun NotificationsViewModel.onRefreshFinished() = hideLoading()

private suspend fun stored(repository: NotificationsRepository): List<Notification> =
    repository.database.notificationsFor(ColorPalette.eventId()).asFlow().first()?.notifications.orEmpty()
