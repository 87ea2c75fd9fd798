package app.selfie

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.View

// The bitmap and view helpers that the selfie renders call by their short names.

/** This bitmap scaled to width by height. */
fun Bitmap.r(width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(this, width, height, true)

/** This bitmap mirrored left to right. */
fun Bitmap.g(): Bitmap = transformed(Matrix().apply { preScale(-1f, 1f) })

/** This bitmap rotated by degrees (clockwise for positive values). */
fun Bitmap.o(degrees: Float): Bitmap = transformed(Matrix().apply { postRotate(degrees) })

/** A copy of this bitmap with overlay drawn over it, stretched to this bitmap's size. */
fun Bitmap.x(overlay: Bitmap): Bitmap {
    val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)
    canvas.drawBitmap(this, 0f, 0f, null)
    canvas.drawBitmap(overlay, null, android.graphics.Rect(0, 0, width, height), null)
    return result
}

private fun Bitmap.transformed(matrix: Matrix): Bitmap = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)

/** Measures and lays out this detached view at exactly width by height pixels. */
fun View.w(width: Int, height: Int) {
    measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
    )
    layout(0, 0, width, height)
}

/** This laid-out view drawn into a bitmap of its size. */
fun View.d(): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}
