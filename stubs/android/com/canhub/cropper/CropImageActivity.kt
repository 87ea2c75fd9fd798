// Stand-in for the CanHub image cropper's crop screen: no served version fits this build. It shows
// nothing: it crops the centre of the image at once and finishes with the cropped file's URI.
// The app's manifest must declare it.
package com.canhub.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File
import kotlin.math.min

class CropImageActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = intent.data?.let { uri ->
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        }
        if (image == null) {
            setResult(RESULT_CANCELED)
        } else {
            val file = File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
            val quality = intent.getIntExtra(CropImage.EXTRA_QUALITY, 90)
            file.outputStream().use { cropCentre(image).compress(Bitmap.CompressFormat.JPEG, quality, it) }
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        finish()
    }

    /** The largest centred part of [image] with the asked aspect ratio. */
    private fun cropCentre(image: Bitmap): Bitmap {
        val x = intent.getIntExtra(CropImage.EXTRA_ASPECT_RATIO_X, 1).toLong()
        val y = intent.getIntExtra(CropImage.EXTRA_ASPECT_RATIO_Y, 1).toLong()
        val width = min(image.width.toLong(), image.height * x / y).toInt()
        val height = (width * y / x).toInt()
        val left = (image.width - width) / 2
        val top = (image.height - height) / 2
        return Bitmap.createBitmap(image, left, top, width, height)
    }
}
