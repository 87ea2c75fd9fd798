/*
 * Fetches an event's notifications page by page and keeps every page loaded so far as one cached
 * list per event id.
 */
package repository

import androidx.lifecycle.LiveData
import com.squareup.moshi.JsonClass
import network.EventApi
import network.UnreadNotifications
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.shared.data.model.Pagination
import javax.inject.Inject
import javax.inject.Singleton

@JsonClass(generateAdapter = true)
data class StoredNotifications(
    val eventId: Long,
    val notifications: List<Notification>
)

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

    /**
     * Holds the next-page URLs already fetched since the last first-page load; a repeated URL is
     * refused before any request.
     */
    private val fetchedPages = mutableSetOf<String>()

    suspend fun fetchNotifications(nextPageUrl: String? = null): Pagination? {
        // A null URL means a fresh first page and forgets the earlier URLs. For example, null
        // stores page 1, url2 then appends page 2, and asking for url2 again returns null at once.
        if (nextPageUrl == null) fetchedPages.clear() else if (!fetchedPages.add(nextPageUrl)) return null
        val eventId = eventSelection.get()
        // On failure the URL is released so it can be requested again. Null is returned for
        // failures and repeats alike.
        val page = request {
            if (nextPageUrl == null) api.getNotifications(eventId) else api.getNotificationsPage(nextPageUrl)
        }.getOrNull() ?: return null.also { fetchedPages.remove(nextPageUrl) }
        // A first page replaces the stored list, and later pages are appended to it.
        val kept = if (nextPageUrl == null) emptyList() else store.get(eventId)?.notifications.orEmpty()
        store.put(eventId, StoredNotifications(eventId, kept + page.data))
        return page.pagination
    }

    suspend fun markNotificationsAsRead(): Result<Unit> = request { api.markNotificationsAsRead(eventSelection.get()) }

    suspend fun fetchUnread(): Result<UnreadNotifications> = request { api.getUnreadNotifications(eventSelection.get()) }

    suspend fun acceptPushNotification(eventId: Long): Result<Unit> = request { api.acceptPushNotification(eventId) }
}
