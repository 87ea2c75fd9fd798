package tracking

import a1.u_2
import android.os.Bundle
import events.tracx.mylapscuco2022.R

data class ActionTrackingMapToRaceDetail(
    val raceId: Long = -1L
) : u_2 {
    private val id: Int = R.id.action_tracking_map_to_race_detail

    /**
     * Packs raceId under "raceId"; -1 is sent when no race was given.
     */
    override fun a(): Bundle {
        val result = Bundle()
        result.putLong("raceId", this.raceId)
        return result
    }

    override fun b() = id
}
