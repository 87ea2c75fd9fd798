/*
 * Opens the tracking destination for one participant in one race through the given NavController.
 */
package participants

import androidx.navigation.NavController
import navigation.actions.TrackingAction
import navigation.navigate

object ParticipantNavigator {
    @JvmStatic
    fun navigate(participantId: Long, raceId: Long, navController: NavController) =
        navController.navigate(TrackingAction(participantId, raceId))
}
