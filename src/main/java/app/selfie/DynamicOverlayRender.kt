/*
 * Composes a 1024x1024 selfie: the photo is scaled, mirrored for the front camera and turned by
 * its negative rotation degrees. The overlay is then applied, followed by the view's drawn image.
 */
package app.selfie

import android.graphics.Bitmap
import androidx.core.graphics.scale
import androidx.core.view.drawToBitmap
import android.view.View
import camera.BitmapPhoto
import camera.CameraFacing

suspend fun DynamicOverlayRender(
    monogramView: View,
    photo: BitmapPhoto,
    overlayBitmap: Bitmap,
    cameraFacing: CameraFacing
): Bitmap {
    // drawToBitmap needs a laid-out view, so this must run before it.
    monogramView.measureAndLayout(1024, 1024)
    val photoBitmap = photo.bitmap.scale(1024, 1024)
    val overlay = overlayBitmap.scale(1024, 1024)
    val viewToBitmap = monogramView.drawToBitmap()

    // Front camera photos are mirrored before rotating
    val rotatedPhoto = when (cameraFacing) {
        is CameraFacing.Front -> photoBitmap.mirror().rotate(-photo.rotationDegrees.toFloat())
        is CameraFacing.Back -> photoBitmap.rotate(-photo.rotationDegrees.toFloat())
    }
    return rotatedPhoto.overlay(overlay).overlay(viewToBitmap)
}
