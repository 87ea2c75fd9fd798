/*
 * Writes the UnitTemperature constant's name under unit_temperature into a given editor, leaving
 * apply or commit to whoever invokes it.
 */
package preferences

import android.content.SharedPreferences
import extensions.put
import nu.veldezo.event_core.data.model.UnitTemperature

class UnitTemperatureWriter(private val temperature: UnitTemperature) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.put("unit_temperature" to temperature.name)
    }
}
