/*
 * Runs viewModel.loadParticipants(selectedId) as a suspend lambda started directly on the passed
 * continuation. invoke returns the value at once, or COROUTINE_SUSPENDED if the load suspends, in
 * which case the continuation resumes later.
 */
package participantsearch

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class LoadParticipantsTask(
    private val viewModel: FindParticipantsViewModel,
    private val selectedId: Long?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<in Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? =
        suspend { viewModel.loadParticipants(selectedId) }.startCoroutineUninterceptedOrReturn(continuation)
}
