/*
 * Holds the app's caches and wipes them two ways: clearCacheFull empties all but settingsCache and
 * then runs an optional callback, while clearCacheLogout empties all seven, starting with
 * settingsCache.
 */
package app.global

import repository.CookieCache
import repository.DatabaseCache
import repository.ParticipantRepository
import repository.ProfileApi
import repository.RaceRepository
import repository.SessionCache
import repository.SharedCache

class GlobalCacheHelper(
    /** Only cleared in clearCacheLogout. */
    val settingsCache: ProfileApi,
    val databaseCache: DatabaseCache,
    val preferenceCache: RaceRepository,
    val imageCache: ParticipantRepository,
    val sessionCache: SessionCache,
    val cookieCache: CookieCache,
    val sharedCache: SharedCache,
) {
    /**
     * Clears every cache except [settingsCache], then runs [block] if one is given.
     */
    suspend fun clearCacheFull(block: (suspend () -> Unit)?) {
        // The clears run in sequence; if one throws, later caches keep their data and block is not
        // run.
        databaseCache.database.clear()
        preferenceCache.clear()
        imageCache.storage.clear()
        sessionCache.store.clear()
        cookieCache.store.clear()
        sharedCache.store.clear()
        // Runs only after all six clears succeed; a null block does nothing.
        block?.invoke()
    }

    /**
     * Clears every cache, [settingsCache] included.
     */
    suspend fun clearCacheLogout() {
        // This is the one clear that clearCacheFull skips.
        settingsCache.store.clear()
        databaseCache.database.clear()
        preferenceCache.clear()
        imageCache.storage.clear()
        sessionCache.store.clear()
        cookieCache.store.clear()
        sharedCache.store.clear()
    }
}
