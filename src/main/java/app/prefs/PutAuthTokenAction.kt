/*
 * Writes the token as JSON under "token", the key AuthStorage.loadAuthToken reads back. nonNull()
 * makes the adapter reject a null value instead of serialising it.
 */
package app.prefs

import android.content.SharedPreferences
import extensions.put
import nu.veldezo.sportid.data.model.AuthToken

class PutAuthTokenAction(private val token: AuthToken) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.put(
            "token" to AuthStorage.moshi.adapter(AuthToken::class.java).nonNull().toJson(token)
        )
    }
}
