package profile.setup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import config.FeatureFlags
import nu.veldezo.event_core.data.model.Profile

class ProfileStepsAdapter(
    fragment: Fragment,
    private val profile: Profile?
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = when (FeatureFlags.HAS_PROFILE_IMAGE_STEP) {
        // A null profile or missing avatar gives 4 pages; an existing avatar drops one, to 3.
        true -> if (profile?.avatarUrl == null) 4 else 3
        false -> 1
    }

}
