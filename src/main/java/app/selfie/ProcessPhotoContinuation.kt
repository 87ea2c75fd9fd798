package app.selfie

import analytics.AnalyticsEvent
import analytics.EventProperties
import android.content.Context
import camera.BitmapPhoto
import camera.CameraFacing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import nu.veldezo.event_core.data.model.SelfieOverlay
import nu.veldezo.event_core.feature.selfie.SelfieViewModel
import theme.ColorPalette

suspend fun ProcessPhotoContinuation(
    viewModel: SelfieViewModel,
    overlay: SelfieOverlay?,
    currentPhotoState: BitmapPhoto,
    cameraFacing: CameraFacing,
    context: Context,
) {
    // Loading stays on through the render, the result publish and the analytics event, and is
    // cleared only at the end.
    viewModel.startLoading()

    val overlayImage = if (overlay == null) {
        // There is no overlay so create a bitmap from a selfie
        withContext(Dispatchers.IO) {
            NoOverlayRender(
                photo = currentPhotoState,
                cameraFacing = cameraFacing,
            )
        }
    } else if (overlay.dynamic) {
        // The overlay is dynamic. Start image retrieving
        val shape = viewModel.loadOverlayBitmap(context, overlay.imageUrl)

        // If the overlay image can't be loaded, the result is null rather than a plain selfie.
        if (shape == null) {
            null
        } else {
            val participant = viewModel.participant.value
            val overlayDynamicMonogramMetric = participant?.monogram

            // This branch is also taken when there is no participant, so a missing participant
            // falls back to the overlay alone.
            if (overlayDynamicMonogramMetric == null) {
                // The participant has no monogram so only the overlay goes over the selfie
                withContext(Dispatchers.IO) {
                    OverlayRender(
                        photo = currentPhotoState,
                        overlayBitmap = shape,
                        cameraFacing = cameraFacing,
                    )
                }
            } else {
                // The user has a monogram overlay. Make a bitmap with the monogram over the selfie
                val overlayView = ColorPalette.overlayViewProvider().getOverlayView(context, participant)

                withContext(Dispatchers.IO) {
                    DynamicOverlayRender(
                        overlayView,
                        photo = currentPhotoState,
                        overlayBitmap = shape,
                        cameraFacing = cameraFacing,
                    )
                }
            }
        }
    } else {
        // The overlay is static. Start image retrieving
        val shape = viewModel.loadOverlayBitmap(context, overlay.imageUrl)

        // As in the dynamic branch, an overlay that fails to load yields null.
        if (shape == null) {
            null
        } else {
            // Make a bitmap with the overlay over the selfie
            withContext(Dispatchers.IO) {
                OverlayRender(
                    photo = currentPhotoState,
                    overlayBitmap = shape,
                    cameraFacing = cameraFacing,
                )
            }
        }
    }

    // A null here means the overlay image failed to load. The analytics event below still fires,
    // with a null name when no overlay was chosen.
    viewModel.processedPhoto.postValue(overlayImage)

    // The selfie has been made
    viewModel.analytics.tracker.track(
        AnalyticsEvent(
            event = "selfie_made_photo",
            properties = EventProperties.Overlay(overlay?.name),
        )
    )

    Logger.log("SELFIE | Processing done. Saving started.")

    viewModel.stopLoading()
}
