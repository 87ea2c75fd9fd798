/*
 * Lays one overlay bitmap over the scaled and oriented selfie, without the view layer that
 * DynamicOverlayRender adds.
 */
package app.selfie

import android.graphics.Bitmap
import androidx.core.graphics.scale
import camera.BitmapPhoto
import camera.CameraFacing

suspend fun OverlayRender(
    photo: BitmapPhoto,
    overlayBitmap: Bitmap,
    cameraFacing: CameraFacing
): Bitmap {
    val photoBitmap = photo.bitmap.scale(1024, 1024)
    // The overlay is scaled to the same 1024x1024 size as the photo, so the two line up when
    // combined.
    val overlay = overlayBitmap.scale(1024, 1024)

    // Front camera photos are mirrored before rotating
    val rotatedPhoto = when (cameraFacing) {
        is CameraFacing.Front -> photoBitmap.mirror().rotate(-photo.rotationDegrees.toFloat())
        is CameraFacing.Back -> photoBitmap.rotate(-photo.rotationDegrees.toFloat())
    }
    return rotatedPhoto.overlay(overlay)
}
