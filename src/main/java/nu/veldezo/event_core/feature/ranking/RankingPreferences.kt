package nu.veldezo.event_core.feature.ranking

import preferences.AppPreferences

/** The ranking last viewed, as AppPreferences.setLastViewedRanking keeps it; null when none. */
var AppPreferences.lastViewedRankingId: Long?
    get() = defaultPreferences.getLong("last_viewed_ranking", -1L).takeIf { it != -1L }
    set(value) = setLastViewedRanking(value)
