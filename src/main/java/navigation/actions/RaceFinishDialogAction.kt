/*
 * Describes navigation to the race finish dialog, pairing its global action id with arguments
 * built from the participant id.
 */
package navigation.actions

import android.os.Bundle
import events.tracx.mylapscuco2022.R
import navigation.NavigationAction

data class RaceFinishDialogAction(val participantId: Long) : NavigationAction {
    override val actionId = R.id.action_global_raceFinishDialogFragment
    /**
     * Each read builds a new Bundle, so later changes to it never reach this action.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putLong("participantId", participantId) }

    override fun toString(): String =
        "ActionGlobalRaceFinishDialogFragment(participantId=$participantId)"
}
