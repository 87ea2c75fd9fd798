package app.selfie

import api.dataOrNull
import nu.veldezo.event_core.feature.selfie.SelfieViewModel

suspend fun RetrieveOverlaysContinuation(
    viewModel: SelfieViewModel
) {
    val response = viewModel.selfieRepository.getOverlays()
    // On a failed response the overlay list keeps its previous value.
    response.dataOrNull()?.let(viewModel.overlays::m)
}
