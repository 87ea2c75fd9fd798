/*
 * Requests navigation to the result-sharing screen for one participant, exposing the global action
 * id and a participantId argument.
 */
package navigation.actions

import android.os.Bundle
import events.tracx.mylapscuco2022.R
import navigation.NavigationAction

data class ShareResultAction(val participantId: Long) : NavigationAction {
    override val actionId = R.id.action_global_shareResultFragment
    override val arguments: Bundle
        get() = Bundle().apply { putLong("participantId", participantId) }

    /**
     * Replaces the generated data-class text with the action's own name.
     */
    override fun toString(): String =
        "ActionGlobalShareResultFragment(participantId=$participantId)"
}
