package nu.veldezo.event_core.feature.timeline

import app.prefs.AuthStorage
import nu.veldezo.sportid.data.model.AuthToken
import preferences.AppPreferences

/** Whether the app is set up for a single event, as SingleEventWriter stores it; false when unset. */
val AppPreferences.isSingleEvent: Boolean
    get() = defaultPreferences.getBoolean("is_single_event", false)

/** The stored auth token; null while signed out. */
val AuthStorage.token: AuthToken?
    get() = loadAuthToken()
