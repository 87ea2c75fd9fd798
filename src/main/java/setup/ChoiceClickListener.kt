/*
 * A dialog handler whose action is fixed by kind and ignores which entry was tapped. Kind 0 calls
 * takePhoto, and any other kind opens the gallery picker for image types.
 */
package setup

import android.content.DialogInterface
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment

class ChoiceClickListener(
    private val fragment: ProfileSetupImageFragment,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> fragment.takePhoto()
            else -> fragment.galleryLauncher.launch("image/*")
        }
    }
}
