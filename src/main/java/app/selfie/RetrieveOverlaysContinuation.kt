/*
 * Fetches overlays from the repository and posts them; a failed response leaves the current
 * overlays unchanged.
 */
package app.selfie

import result.dataOrNull
import nu.veldezo.event_core.feature.selfie.SelfieViewModel

suspend fun RetrieveOverlaysContinuation(
    viewModel: SelfieViewModel
) {
    val response = viewModel.selfieRepository.getOverlays()
    response.dataOrNull()?.let(viewModel.overlays::postValue)
}
