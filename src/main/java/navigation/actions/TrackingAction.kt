/*
 * Navigates to the tracking screen, optionally for a given participant and race.
 */
package navigation.actions

import android.os.Bundle
import events.tracx.mylapscuco2022.R
import navigation.NavigationAction

data class TrackingAction(
    val participantId: Long = -1,
    val raceId: Long = -1
) : NavigationAction {
    override val actionId = R.id.action_global_tracking
    override val arguments: Bundle
        get() = Bundle().apply {
            putLong("participantId", participantId)
            putLong("raceId", raceId)
        }

    override fun toString(): String =
        "ActionGlobalTracking(participantId=$participantId, raceId=$raceId)"
}
