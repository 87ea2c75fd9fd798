/*
 * Clears the default preferences entirely, or removes only the stored token when all is false.
 */
package storage

import app.prefs.AuthStorage
import extensions.edit

object LocalDataStore {

    fun clear(all: Boolean) {
        AuthStorage.defaultPreferences.edit {
            if (all) it.clear() else it.remove("token")
        }
    }
}
