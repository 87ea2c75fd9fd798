/*
 * Stores the unit's enum name under unit_distance, the exact text AppPreferences.getUnitDistance
 * matches back against UnitDistance names.
 */
package preferences

import android.content.SharedPreferences
import extensions.put
import nu.veldezo.event_core.data.model.UnitDistance

class UnitDistanceWriter(private val distance: UnitDistance) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.put("unit_distance" to distance.name)
    }
}
