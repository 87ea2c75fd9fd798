/*
 * Observes the selected participant id and focuses the map on it: the camera moves to that
 * participant's marker, the highlight passes to its overlay, and the pager shows its card.
 */
package tracking

import androidx.lifecycle.Observer
import com.google.android.gms.maps.CameraUpdateFactory
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import util.ViewPagerUtils

class ParticipantMarkerObserver<T>(private val fragment: TrackingMapFragment) : Observer<T> {
    override fun onChanged(t: T?) {
        if (t == null) return
        t as Long
        val marker = fragment.viewModel.locationSession.markers[t]
        marker?.position?.let {
            fragment.map?.animateCamera(CameraUpdateFactory.newLatLng(it))
        }

        fragment.viewModel.locationSession.apply {
            currentParticipant?.highlight(false)
            overlays[t]?.let {
                it.highlight(true)
                currentParticipant = it
            }
        }

        // Page selection waits until items are inserted so the index lookup sees the adapter's
        // current list.
        ViewPagerUtils.doOnItemsInserted(fragment.binding.participantPager) { viewPager, _, _ ->
            val index = fragment.adapter.items.indexOfFirst { it.id == t }
            viewPager.currentItem = index
        }
    }
}
