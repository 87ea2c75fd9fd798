/*
 * Serialises the token with the same non-null adapter under the same "token" key as
 * PutAuthTokenAction, so either action overwrites the other.
 */
package app.prefs

import android.content.SharedPreferences
import extensions.put
import nu.veldezo.sportid.data.model.AuthToken

class PutAuthTokenCopyAction(private val token: AuthToken) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.put(
            "token" to AuthStorage.moshi.adapter(AuthToken::class.java).nonNull().toJson(token)
        )
    }
}
