/*
 * Produces the plain selfie bitmap with no overlay, scaled and oriented the same way as the
 * overlay renderers.
 */
package app.selfie

import android.graphics.Bitmap
import androidx.core.graphics.scale
import camera.BitmapPhoto
import camera.CameraFacing

suspend fun NoOverlayRender(
    photo: BitmapPhoto,
    cameraFacing: CameraFacing
): Bitmap {
    // Scaling to 1024x1024 ignores aspect ratio, so a 3000x4000 photo is stretched into a square.
    val photoBitmap = photo.bitmap.scale(1024, 1024)

    // Front camera photos are mirrored before rotating
    val rotatedPhoto = when (cameraFacing) {
        is CameraFacing.Front -> photoBitmap.mirror().rotate(-photo.rotationDegrees.toFloat())
        is CameraFacing.Back -> photoBitmap.rotate(-photo.rotationDegrees.toFloat())
    }
    return rotatedPhoto
}
