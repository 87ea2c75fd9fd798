/*
 * Writes the identifier under "unique_identifier", the key that AuthStorage.getUniqueIdentifier
 * reads from shouldBackupPreferences.
 */
package app.prefs

import android.content.SharedPreferences
import extensions.put

class PutUniqueIdentifierAction(private val uniqueIdentifier: String) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.put(
            "unique_identifier" to uniqueIdentifier
        )
    }
}
