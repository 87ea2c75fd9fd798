/*
 * Wraps one search call as a function of scope and continuation. invoke starts the search on the
 * given continuation without dispatching and returns COROUTINE_SUSPENDED if the search suspends.
 */
package eventsearch

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class SearchEventsTask(
    private val viewModel: EventSearch,
    private val query: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<in Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? =
        suspend { viewModel.search(query) }.startCoroutineUninterceptedOrReturn(continuation)
}
