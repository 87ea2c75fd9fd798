// Stand-in for the CanHub image cropper's options: no served version fits this build. Rotation and
// flipping are the crop screen's controls, which the stand-in (no screen) only keeps.
package com.canhub.cropper

class CropImageOptions {
    @JvmField var allowRotation = true
    @JvmField var allowFlipping = true
    @JvmField var allowCounterRotation = false
    @JvmField var aspectRatioX = 1
    @JvmField var aspectRatioY = 1
    @JvmField var outputCompressQuality = 90
}
