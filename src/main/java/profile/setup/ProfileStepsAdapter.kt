/*
 * Supplies the pages of a ViewPager2 profile setup flow, one fragment per step. The count from
 * getItemCount chooses which step list createFragment indexes, so the two methods must stay in
 * step. With the image-step flag on, a profile with no avatar gets four pages and one with an
 * avatar gets three. With the flag off, only the role page exists.
 */
package profile.setup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import config.FeatureFlags
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment

class ProfileStepsAdapter(
    fragment: Fragment,
    private val profile: Profile?
) : FragmentStateAdapter(fragment) {

    /**
     * Example: flag on and profile null, so profile?.avatarUrl is null and the count is 4.
     */
    override fun getItemCount(): Int = when (FeatureFlags.HAS_PROFILE_IMAGE_STEP) {
        true -> if (profile?.avatarUrl == null) 4 else 3
        false -> 1
    }

    /**
     * The steps in order: role, start number, image (only while there is no avatar) and
     * notifications; the role alone without the image step. Each learns its number (from 1).
     */
    override fun createFragment(position: Int): Fragment {
        val step = when (itemCount) {
            4 -> listOf(::ProfileSetupRoleFragment, ::ProfileSetupStartNumberFragment, ::ProfileSetupImageFragment, ::ProfileSetupNotificationsFragment)
            3 -> listOf(::ProfileSetupRoleFragment, ::ProfileSetupStartNumberFragment, ::ProfileSetupNotificationsFragment)
            else -> listOf(::ProfileSetupRoleFragment)
        }[position]
        // Example: position 2 in the four-page list builds the image fragment with
        // extra_page_number 3.
        return step().apply { arguments = bundleOf("extra_page_number" to position + 1) }
    }

}
