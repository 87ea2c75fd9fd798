/*
 * Joins the ids with ";" and puts the result under tracking_intro_shown, so [4, 9] becomes "4;9".
 */
package preferences

import android.content.SharedPreferences
import extensions.put

class TrackingIntroShownWriter(private val trackingIntroShown: List<Long>) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.put("tracking_intro_shown" to trackingIntroShown.joinToString(";"))
    }
}
