/*
 * Writes the appearance's setting int under dark_mode_setting into a given editor, leaving apply
 * or commit to the caller.
 */
package preferences

import android.content.SharedPreferences
import nu.veldezo.event_core.data.model.AppAppearance

class DarkModeWriter(private val appearance: AppAppearance) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putInt("dark_mode_setting", appearance.setting)
    }
}
