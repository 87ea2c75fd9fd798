/*
 * Navigation action to the race detail screen that passes raceId in the argument bundle; raceId
 * defaults to -1 when not given.
 */
package tracking

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.mylapscuco2022.R

data class ActionTrackingMapToRaceDetail(
    val raceId: Long = -1L
) : NavDirections {
    private val id: Int = R.id.action_tracking_map_to_race_detail

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("raceId", this.raceId)
        return result
    }

    override fun getActionId() = id
}
