/*
 * Dialog click handler for the edit-profile fragment whose action depends on kind: 0 launches
 * account removal in the fragment's lifecycle scope, 1 opens the camera, and any other value opens
 * the image gallery picker. The clicked button index is ignored.
 */
package app.editprofile

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment

class ProfileDialogClickListener(
    private val fragment: SettingsEditProfileFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> fragment.lifecycleScope.launch { RemoveAccountSuspendLambda(fragment).invoke() }
            1 -> fragment.launchCamera()
            else -> fragment.galleryLauncher.launch("image/*")
        }
    }
}
