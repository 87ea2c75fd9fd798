/*
 * Opens an alert dialog with a loading message, then replaces the message each time the
 * repository's LiveData for the participant emits. The participant id comes from the participantId
 * argument, and requireArguments throws if the fragment has no arguments. The observer is tied to
 * the fragment's own lifecycle, since the dialog has no fragment view.
 */
package nu.veldezo.event_core.feature.main

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantRepository
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class RaceFinishDialogFragment : Hilt_RaceFinishDialogFragment() {

    @Inject
    lateinit var participantRepository: ParticipantRepository

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.race_finish_title)
            .setMessage(R.string.race_finish_loading)
            .setPositiveButton(R.string.general_ok, null)
            .create()
        participantRepository.observeParticipant(requireArguments().getLong("participantId"))
            .observe(this) { dialog.setMessage(finishText(it)) }
        return dialog
    }

    /**
     * A null race name becomes an empty string. A null order uses the message without a position.
     * Example: race 10K with order 3 uses the position message with 10K and 3.
     */
    private fun finishText(participant: Participant): String {
        val race = participant.race.name ?: ""
        val order = participant.state.order
        return if (order == null) getString(R.string.race_finish_message, race)
        else getString(R.string.race_finish_message_position, race, order)
    }
}
