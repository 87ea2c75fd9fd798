package app.main.feature

import result.dataOrNull
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.main.MainViewModel

class ToggleFavoriteEventCont(
    val model: MainViewModel,
    val event: Event
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Toggle the favorite status through the event repository
        val result = model.eventRepository.toggleFavourite(event).dataOrNull()
        // A null result publishes nothing, so the old favorite state stays shown.
        result?.also {
            // Publish the updated event
            model.mutableEvents.value = it
        }
    }
}
