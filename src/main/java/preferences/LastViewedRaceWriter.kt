/*
 * Puts the race id under "last_viewed_race" into an editor; applying or committing is left to the
 * caller.
 */
package preferences

import android.content.SharedPreferences
import extensions.put

class LastViewedRaceWriter(private val raceId: Long) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.put("last_viewed_race" to raceId)
    }
}
