/*
 * Copies each non-null profile it observes into the image setup step: the avatar URL becomes the
 * selected image path and the initials text is filled.
 */
package profile.setup

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment

class ProfileObserver(private val setupFragment: ProfileSetupImageFragment) : Observer<Profile?> {
    override fun onChanged(it: Profile?) {
        it?.let {
            setupFragment.imageViewModel.selectedImagePath.value = it.avatarUrl
            setupFragment.binding.initials.text = it.initials()
            // Initials are visible only while avatarUrl is null.
            setupFragment.binding.initials.isVisible = it.avatarUrl == null
        }
    }

}
