/*
 * Navigation action to the race list screen that puts selectedRaceId into the argument bundle
 * under the same key; the default is -1.
 */
package tracking

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.mylapscuco2022.R

data class ActionTrackingMapToRaceList(
    val selectedRaceId: Long = -1L
) : NavDirections {
    private val id: Int = R.id.action_tracking_map_to_race_list

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("selectedRaceId", this.selectedRaceId)
        return result
    }

    override fun getActionId() = id
}
