/*
 * Suspend action that flips a participant's follow state through the repository, calling unfollow
 * when already followed and follow otherwise, then publishes the returned participants to
 * mutableParticipants only when the call yields data; otherwise nothing changes.
 */
package app.main.feature

import result.dataOrNull
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainViewModel

class ToggleFollowParticipantCont(
    val model: MainViewModel,
    val participant: Participant
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Toggle the follow status through the participant repository
        val result = if (participant.followed) {
            model.participantRepository.unfollow(participant.id)
        } else {
            model.participantRepository.follow(participant.id, null)
        }.dataOrNull()
        result?.also {
            // Update the participants
            model.mutableParticipants.value = it
        }
    }
}
