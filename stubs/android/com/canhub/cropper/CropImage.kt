// Stand-in for the CanHub image cropper: no served version fits this build. Instead of the crop
// screen, CropImageActivity crops the centre of the picked image at the asked aspect ratio
// (a square for 1:1) and hands back the file's URI as the result intent's data.
package com.canhub.cropper

import android.content.Context
import android.content.Intent
import android.net.Uri

object CropImage {

    internal const val EXTRA_ASPECT_RATIO_X = "com.canhub.cropper.ASPECT_RATIO_X"
    internal const val EXTRA_ASPECT_RATIO_Y = "com.canhub.cropper.ASPECT_RATIO_Y"
    internal const val EXTRA_QUALITY = "com.canhub.cropper.QUALITY"

    /** Starts building the crop of [uri]; a null [uri] ends the crop as cancelled. */
    @JvmStatic
    fun activity(uri: Uri?): ActivityBuilder = ActivityBuilder(uri)

    class ActivityBuilder internal constructor(private val source: Uri?) {

        @JvmField
        val options = CropImageOptions()

        fun setAllowCounterRotation(allow: Boolean) = apply { options.allowCounterRotation = allow }
        fun setAllowRotation(allow: Boolean) = apply { options.allowRotation = allow }
        fun setAllowFlipping(allow: Boolean) = apply { options.allowFlipping = allow }

        fun setAspectRatio(x: Int, y: Int) = apply {
            options.aspectRatioX = x
            options.aspectRatioY = y
        }

        fun setOutputCompressQuality(quality: Int) = apply { options.outputCompressQuality = quality }

        /** The intent that opens the crop, for an activity result launcher. */
        fun getIntent(context: Context): Intent =
            Intent(context, CropImageActivity::class.java)
                .setData(source)
                .putExtra(EXTRA_ASPECT_RATIO_X, options.aspectRatioX)
                .putExtra(EXTRA_ASPECT_RATIO_Y, options.aspectRatioY)
                .putExtra(EXTRA_QUALITY, options.outputCompressQuality)
    }
}
