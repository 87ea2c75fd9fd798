package imageoverlay

import android.os.Bundle
import androidx.navigation.NavArgs
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType

class ImageOverlayFragmentArgs(@JvmField val type: ImageOverlayType) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageOverlayFragmentArgs {
            val type = bundle.getSerializable("type") as? ImageOverlayType
                ?: throw IllegalArgumentException("Required argument \"type\" is missing")
            return ImageOverlayFragmentArgs(type)
        }
    }
}
