/*
 * Opens a tapped sponsor's URL with an ACTION_VIEW intent from the sponsor sheet; a sponsor
 * without a URL does nothing.
 */
package sponsors

import android.content.Intent
import android.net.Uri
import nu.veldezo.event_core.data.model.SponsorCategory
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment

class SponsorItemListener(private val fragment: SponsorListBottomSheetFragment) : (SponsorCategory.Sponsor) -> Unit {

    override fun invoke(sponsor: SponsorCategory.Sponsor) {
        val url = sponsor.url ?: return
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
