// Short name of the CanHub cropper's builder (CropImage.ActivityBuilder), which no library holds
// (no served cropper fits this build). The edit-profile screen calls it: a(uri) starts it, b holds
// the options, b(x, y) sets the aspect ratio and a(context) gives the intent. Hands on to the
// CropImage stand-in.
package com.canhub.cropper

import android.content.Context
import android.content.Intent
import android.net.Uri

class d_2 private constructor(private val builder: CropImage.ActivityBuilder) {

    @JvmField
    val b: CropImageOptions = builder.options

    fun b(x: Int, y: Int) {
        builder.setAspectRatio(x, y)
    }

    fun a(context: Context): Intent = builder.getIntent(context)

    companion object {
        @JvmStatic
        fun a(uri: Uri?): d_2 = d_2(CropImage.activity(uri))
    }
}
