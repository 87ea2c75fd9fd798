/*
 * Caches shortcut lists keyed by event id and single shortcuts keyed by shortcut id. The refresh
 * methods fetch from the API and write successful results into these stores, which the DAO
 * LiveData observe. A failure leaves the cached data unchanged and is reported only in the
 * returned Result.
 */
package repository

import androidx.lifecycle.LiveData
import model.ShortcutItems
import network.EventApi
import nu.veldezo.event_core.data.model.Shortcut
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShortcutRepository @Inject constructor(private val api: EventApi, stores: JsonStores) {

    private val lists = stores.of("shortcut_list", ShortcutItems::class.java)

    private val details = stores.of("shortcut", Shortcut::class.java)

    val listDao = ListDao()

    val detailDao = DetailDao()

    inner class ListDao {
        fun getShortcuts(eventId: Long): LiveData<ShortcutItems> =
            @Suppress("UNCHECKED_CAST") (lists.observe(eventId) as LiveData<ShortcutItems>)
    }

    inner class DetailDao {
        fun getShortcut(shortcutId: Long): LiveData<Shortcut> =
            @Suppress("UNCHECKED_CAST") (details.observe(shortcutId) as LiveData<Shortcut>)
    }

    suspend fun refreshShortcuts(eventId: Long): Result<ShortcutItems> {
        val result = request { api.getShortcuts(eventId) }
        // The list is stored whole under eventId. Its entries are not written to details, so
        // getShortcut sees only shortcuts loaded through refreshShortcut.
        result.getOrNull()?.let { lists.put(eventId, it) }
        return result
    }

    suspend fun refreshShortcut(shortcutId: Long): Result<Shortcut> {
        val result = request { api.getShortcut(shortcutId) }
        result.getOrNull()?.let { details.put(shortcutId, it) }
        return result
    }
}
