/*
 * Writes the ids as one ";"-joined string under race_finish_shown into a given editor; an empty
 * list writes "".
 */
package preferences

import android.content.SharedPreferences
import extensions.put

class RaceFinishShownWriter(private val raceFinishShown: List<Long>) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.put("race_finish_shown" to raceFinishShown.joinToString(";"))
    }
}
