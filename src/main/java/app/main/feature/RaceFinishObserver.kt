package app.main.feature

import androidx.lifecycle.Observer
import extensions.edit
import navigation.actions.RaceFinishDialogAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.main.MainActivity
import preferences.AppPreferences
import preferences.RaceFinishShownWriter
import navigation.navigateSafe

class RaceFinishObserver(
    val activity: MainActivity
) : Observer<Participant> {
    override fun onChanged(participant: Participant?) {
        // A null participant is ignored.
        participant ?: return

        // Check if the race has finished and we haven't shown the finish dialog yet
        if (participant.race.raceState == RaceState.AFTER) {
            val preferences = AppPreferences.defaultPreferences
            // Get list of participants that have already shown the finish dialog
            val raceFinishShown = preferences.getString("race_finish_shown", null)
                ?.let { stored ->
                    if (stored.isEmpty()) emptyList() else stored.split(";").map { it.toLongOrNull() ?: -1L }
                }
                .orEmpty()
                .toMutableList()

            // The id is saved before navigating, so a failed navigation does not bring the dialog
            // back.
            if (participant.id !in raceFinishShown) {
                // Add participant to list of shown dialogs
                raceFinishShown.add(participant.id)

                // Persist new list of shown dialogs
                AppPreferences.defaultPreferences.edit(action = RaceFinishShownWriter(raceFinishShown))

                // Show the race finish dialog
                activity.navController.navigateSafe(RaceFinishDialogAction(participant.id))
            }
        }
    }
}
