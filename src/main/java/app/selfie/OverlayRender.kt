package app.selfie

import android.graphics.Bitmap
import camera.BitmapPhoto
import camera.CameraFacing

suspend fun OverlayRender(
    photo: BitmapPhoto,
    overlayBitmap: Bitmap,
    cameraFacing: CameraFacing
): Bitmap {
    val photoBitmap = photo.bitmap.r(1024, 1024)
    // The overlay is sized like the photo so the two line up.
    val overlay = overlayBitmap.r(1024, 1024)

    // Front camera photos are mirrored before rotating
    val rotatedPhoto = when (cameraFacing) {
        is CameraFacing.Front -> photoBitmap.g().o(-photo.rotationDegrees.toFloat())
        is CameraFacing.Back -> photoBitmap.o(-photo.rotationDegrees.toFloat())
    }
    // The overlay is drawn after the rotation, so it is never mirrored or rotated itself.
    return rotatedPhoto.x(overlay)
}
