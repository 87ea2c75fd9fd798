package preferences

import android.content.SharedPreferences
import extensions.put

/** Stores the race that the tracking map showed last, read back when the races are listed. */
class LastViewedRaceWriter(private val raceId: Long) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.put("last_viewed_race" to raceId)
    }
}
