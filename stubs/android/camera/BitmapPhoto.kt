// Stand-in for the selfie camera library's photo type: the real library needs a device camera,
// which this machine lacks. A taken photo: its bitmap and how far it is rotated, in degrees.
package camera

import android.graphics.Bitmap

data class BitmapPhoto(val bitmap: Bitmap, val rotationDegrees: Int)
