/*
 * Holds the preference stores and the Moshi instance that the auth helpers read. The three
 * lateinit fields must be assigned before any method runs, or Kotlin throws
 * UninitializedPropertyAccessException. The token lives as JSON under "token" in
 * defaultPreferences, and the identifier under "unique_identifier" in shouldBackupPreferences.
 */
package app.prefs

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import nu.veldezo.sportid.data.model.AuthToken

object AuthStorage {

    lateinit var defaultPreferences: SharedPreferences
    lateinit var shouldBackupPreferences: SharedPreferences
    lateinit var moshi: Moshi

    fun loadAuthToken(): AuthToken? {
        // Returns null when nothing is stored. If the stored text is not valid token JSON, Moshi's
        // fromJson throws rather than returning null.
        val raw = defaultPreferences.getString("token", null) ?: return null
        return moshi.adapter(AuthToken::class.java).fromJson(raw)
    }

    fun loadAuthTokenLenient(): AuthToken? {
        val raw = defaultPreferences.getString("token", null) ?: return null
        return moshi.adapter(AuthToken::class.java).fromJson(raw)
    }

    fun getUniqueIdentifier(): String? {
        return shouldBackupPreferences.getString("unique_identifier", null)
    }

    fun hasUniqueIdentifier(): Boolean {
        return getUniqueIdentifier() != null
    }

    fun hasAuthToken(): Boolean {
        // The stored JSON is fully parsed here, not just checked for presence, so this costs a
        // decode on every call.
        return loadAuthToken() != null
    }
}
