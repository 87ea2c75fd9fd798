/*
 * Stores the newsletter opt-in as a Boolean under "newsletter" whenever it is invoked with a
 * preferences editor.
 */
package app.prefs

import android.content.SharedPreferences
import extensions.put

class PutNewsletterAction(private val newsletterEnabled: Boolean) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.put(
            "newsletter" to newsletterEnabled
        )
    }
}
