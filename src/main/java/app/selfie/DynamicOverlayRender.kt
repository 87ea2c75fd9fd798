package app.selfie

import android.graphics.Bitmap
import android.view.View
import camera.BitmapPhoto
import camera.CameraFacing

suspend fun DynamicOverlayRender(
    monogramView: View,
    photo: BitmapPhoto,
    overlayBitmap: Bitmap,
    cameraFacing: CameraFacing
): Bitmap {
    // All three layers use 1024 by 1024 so they line up when stacked.
    monogramView.w(1024, 1024)
    val photoBitmap = photo.bitmap.r(1024, 1024)
    val overlay = overlayBitmap.r(1024, 1024)
    val viewToBitmap = monogramView.d()

    // Front camera photos are mirrored before rotating
    val rotatedPhoto = when (cameraFacing) {
        is CameraFacing.Front -> photoBitmap.g().o(-photo.rotationDegrees.toFloat())
        is CameraFacing.Back -> photoBitmap.o(-photo.rotationDegrees.toFloat())
    }
    // The photo is at the bottom, then the overlay, then the monogram on top. Only the photo is
    // mirrored or rotated.
    return rotatedPhoto.x(overlay).x(viewToBitmap)
}
