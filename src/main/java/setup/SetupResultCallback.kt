/*
 * One activity-result callback class, where kind decides how the result O is read. Kinds 0 and 1
 * expect a Boolean, kind 2 a nullable Uri to crop, and any other kind an ActivityResult carrying
 * the cropped image's uri. That uri is read and uploaded as the avatar. The casts hold only when
 * each callback is registered with the matching contract.
 */
package setup

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment
import profile.setup.updateAvatar

class SetupResultCallback<O>(
    private val fragment: ProfileSetupImageFragment,
    private val kind: Int
) : ActivityResultCallback<O> {

    override fun onActivityResult(result: O) {
        when (kind) {
            // Comparing to true handles both false and null by doing nothing.
            0 -> if (result == true) fragment.takePhoto()
            1 -> if (result == true) fragment.startCrop(fragment.avatarTempUri)
            2 -> (result as Uri?)?.let { fragment.startCrop(it) }
            else -> {
                // Continues only on RESULT_OK with a data intent holding a uri, so a cancelled
                // crop gives null and stops.
                val cropped = (result as ActivityResult).takeIf { it.resultCode == Activity.RESULT_OK }?.data?.data
                cropped?.let { upload(it) }
            }
        }
    }

    private fun upload(uri: Uri) {
        // Reads the whole image into memory and returns with no state change if the stream cannot
        // be opened.
        val bytes = fragment.requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        val imageViewModel = fragment.imageViewModel
        imageViewModel.selectedImagePath.value = uri.toString()
        imageViewModel.uploadingState.value = true
        // invokeOnCompletion runs on success, failure or cancellation, on whatever thread finishes
        // the job, so postValue is used to clear the flag.
        fragment.profileSetupViewModel.updateAvatar(bytes).invokeOnCompletion {
            imageViewModel.uploadingState.postValue(false)
        }
    }
}
