/*
 * Bitmap and View helpers for flipping, rotating and layering images and for sizing a view to
 * fixed dimensions.
 */
package app.selfie

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.View

/**
 * Scaling x by -1 flips the image horizontally; createBitmap applies the matrix to a new bitmap.
 */
fun Bitmap.mirror(): Bitmap = transformed(Matrix().apply { preScale(-1f, 1f) })

fun Bitmap.rotate(degrees: Float): Bitmap = transformed(Matrix().apply { postRotate(degrees) })

fun Bitmap.overlay(overlay: Bitmap): Bitmap {
    val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)
    canvas.drawBitmap(this, 0f, 0f, null)
    // A null source rect draws the whole overlay, stretched over the full size of the base bitmap.
    canvas.drawBitmap(overlay, null, android.graphics.Rect(0, 0, width, height), null)
    return result
}

private fun Bitmap.transformed(matrix: Matrix): Bitmap = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)

/**
 * Measures with exact specs and lays out at the origin, so the view has exactly the given size
 * before it is drawn.
 */
fun View.measureAndLayout(width: Int, height: Int) {
    measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
    )
    layout(0, 0, width, height)
}
