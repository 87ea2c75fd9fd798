/*
 * Puts the push token string under push_token into a given editor, without applying it.
 */
package preferences

import android.content.SharedPreferences
import extensions.put

class PushTokenWriter(private val pushToken: String) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.put("push_token" to pushToken)
    }
}
