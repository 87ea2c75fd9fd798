/*
 * Navigation action that opens the global image overlay destination, passing the chosen overlay
 * type as a serializable argument under the key "type".
 */
package actions

import android.os.Bundle
import events.tracx.mylapscuco2022.R
import navigation.NavigationAction
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType

data class ImageOverlayAction(val type: ImageOverlayType) : NavigationAction {
    override val actionId = R.id.action_global_imageOverlayFragment
    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("type", type) }
}
