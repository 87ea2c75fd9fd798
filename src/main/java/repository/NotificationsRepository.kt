package repository

import androidx.lifecycle.LiveData
import com.squareup.moshi.JsonClass
import network.EventApi
import network.UnreadNotifications
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.shared.data.model.Pagination
import javax.inject.Inject
import javax.inject.Singleton

/** The notifications of an event: the pages fetched so far, kept on the device. */
@JsonClass(generateAdapter = true)
data class StoredNotifications(
    val eventId: Long,
    val notifications: List<Notification>
)

/** The event's notifications: fetched page by page, kept locally, read and accepted states. */
@Singleton
class NotificationsRepository @Inject constructor(
    private val api: EventApi,
    private val eventSelection: EventSelection,
    stores: JsonStores
) {
    private val store = stores.of("notifications", StoredNotifications::class.java)

    val database = Database()

    inner class Database {
        fun notificationsFor(eventId: Long): LiveData<StoredNotifications?> = store.observe(eventId)
    }

    /** The next pages fetched since the first page: each is stored once, as rows keyed by id would be. */
    private val fetchedPages = mutableSetOf<String>()

    /** Fetches the first page, which replaces the stored list, or with [nextPageUrl] the page it… */
    suspend fun fetchNotifications(nextPageUrl: String? = null): Pagination? {
        if (nextPageUrl == null) fetchedPages.clear() else if (!fetchedPages.add(nextPageUrl)) return null
        val eventId = eventSelection.get()
        val page = request {
            if (nextPageUrl == null) api.getNotifications(eventId) else api.getNotificationsPage(nextPageUrl)
        }.getOrNull() ?: return null.also { fetchedPages.remove(nextPageUrl) }
        val kept = if (nextPageUrl == null) emptyList() else store.get(eventId)?.notifications.orEmpty()
        store.put(eventId, StoredNotifications(eventId, kept + page.data))
        return page.pagination
    }

    /** Marks every notification of the selected event as read. */
    suspend fun markNotificationsAsRead(): Result<Unit> = request { api.markNotificationsAsRead(eventSelection.get()) }

    /** How many notifications of the selected event are unread. */
    suspend fun fetchUnread(): Result<UnreadNotifications> = request { api.getUnreadNotifications(eventSelection.get()) }

    /** Tells the backend that the user opened a push notification of the event. */
    suspend fun acceptPushNotification(eventId: Long): Result<Unit> = request { api.acceptPushNotification(eventId) }
}
