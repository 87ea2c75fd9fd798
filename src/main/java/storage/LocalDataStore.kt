package storage

import app.prefs.AuthStorage
import extensions.edit

/** The data kept on the device for the signed-in user. */
object LocalDataStore {

    /** Deletes the stored token; */
    fun clear(all: Boolean) {
        AuthStorage.defaultPreferences.edit {
            if (all) it.clear() else it.remove("token")
        }
    }
}
