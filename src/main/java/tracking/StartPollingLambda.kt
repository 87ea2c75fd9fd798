/*
 * Starts one background polling job in the view model's scope that fetches live passings every
 * minute and hands each response to the response handler.
 */
package tracking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logger
import nu.veldezo.event_core.feature.tracking.TrackingViewModel
import util.ResponseUtils

class StartPollingLambda(private val viewModel: TrackingViewModel) : () -> Unit {
    override fun invoke() {
        // The null check keeps repeated calls from starting a second loop; the first fetch comes
        // only after an initial 60,000 ms delay.
        if(viewModel.tracker == null) {
            viewModel.tracker = viewModel.viewModelScope.launch {
                Logger.log("POLLING: TRIGGERED")
                kotlinx.coroutines.delay(1000 * 60)
                while (true) {
                    Logger.log("POLLING: FETCHING")
                    ResponseUtils.handle(viewModel.passingRepository.getLivePassings())
                    Logger.log("POLLING: TRIGGERED")
                    kotlinx.coroutines.delay(1000 * 60)
                }
            }
        }
    }
}
