/*
 * Adds two read-only shortcuts: the single-event flag from default preferences, false when unset,
 * and the stored auth token, loaded again on every read.
 */
package nu.veldezo.event_core.feature.timeline

import app.prefs.AuthStorage
import nu.veldezo.sportid.data.model.AuthToken
import preferences.AppPreferences

val AppPreferences.isSingleEvent: Boolean
    get() = defaultPreferences.getBoolean("is_single_event", false)

val AuthStorage.token: AuthToken?
    get() = loadAuthToken()
