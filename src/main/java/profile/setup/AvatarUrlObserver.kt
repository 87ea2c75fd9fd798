/*
 * Loads each non-null avatar URL it observes into the setup fragment's image view through Coil; a
 * null value leaves the current image unchanged.
 */
package profile.setup

import androidx.lifecycle.Observer
import coil.load
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment

class AvatarUrlObserver(private val setupFragment: ProfileSetupImageFragment) : Observer<String?> {
    override fun onChanged(it: String?) {
        it?.let {
            setupFragment.binding.image.load(it)
        }
    }

}
