package app.main.feature

import result.dataOrNull
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.main.MainViewModel

class HandleDeepLinkCoroutine(
    val model: MainViewModel,
    val participantId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Look the participant up locally, else fetch it
        val participant = model.participantRepository.dao.get(participantId)
            ?: model.participantRepository.fetch(participantId).dataOrNull()

        // Set the participant as the selected participant
        participant?.also {
            model.mutableSelectedParticipants.value = it
        }
    }
}
