/*
 * Reads and writes the last viewed ranking id; a stored -1 reads as null.
 */
package nu.veldezo.event_core.feature.ranking

import preferences.AppPreferences

var AppPreferences.lastViewedRankingId: Long?
    get() = defaultPreferences.getLong("last_viewed_ranking", -1L).takeIf { it != -1L }
    set(value) = setLastViewedRanking(value)
