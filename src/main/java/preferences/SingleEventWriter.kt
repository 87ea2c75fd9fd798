/*
 * Puts the Boolean flag under is_single_event into the editor it is invoked with.
 */
package preferences

import android.content.SharedPreferences
import extensions.put

class SingleEventWriter(private val singleEvent: Boolean) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.put("is_single_event" to singleEvent)
    }
}
