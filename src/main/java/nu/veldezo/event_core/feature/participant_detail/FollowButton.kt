/*
 * Binds a follow button to one participant id, fed by two LiveData sources: the repository storage
 * for that id and MainViewModel.participants. Both go to one observer, which keeps the last
 * matching participant and sets the label from followLabel.
 */
package nu.veldezo.event_core.feature.participant_detail

import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainViewModel

fun Participant.followLabel() = if (isFollowing) R.string.general_unfollow else R.string.general_follow

/** A participant page's follow button: its state from MainViewModel.participants, a tap toggles it. */
fun Fragment.bindFollowButton(button: Button, participantId: Long) {
    val mainViewModel: MainViewModel by activityViewModels()
    // Captured by the observer and the click listener; it stays null until a matching emission
    // arrives.
    var participant: Participant? = null
    val show = Observer<Participant?> {
        // Emissions for other ids are ignored, because MainViewModel.participants can carry any
        // participant.
        if (it?.id == participantId) button.setText(it.also { participant = it }.followLabel())
    }
    mainViewModel.participantRepository.storage.observe(participantId).observe(viewLifecycleOwner, show)
    mainViewModel.participants.observe(viewLifecycleOwner, show)
    // A tap passes the last seen participant to unfollowParticipant with an empty callback; before
    // any matching emission a tap does nothing.
    button.setOnClickListener { participant?.let { mainViewModel.unfollowParticipant(requireContext(), it) {} } }
}
