/*
 * Reacts to the fragment's bottom sheet being hidden by tearing down point-of-interest and
 * location state, unless the race detail tab is selected; sliding and other states are ignored.
 */
package tracking

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import events.tracx.mylapscuco2022.R
import location.Tracker
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class BottomSheetCallback(private val fragment: TrackingMapFragment) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(view: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> {
                // With race detail selected nothing is torn down; otherwise POI input is cleared,
                // and both location updates and the fragment's location observers stop.
                if (fragment.binding.bottomNavigation.selectedItemId != R.id.race_detail) {
                    fragment.viewModel.poiInput.postValue(null)
                    fragment.selectedMarker?.remove()

                    Tracker.stopUpdates(fragment.requireContext(), fragment)
                    Tracker.location.removeObservers(fragment.viewLifecycleOwner)
                }
            }
            else -> {}
        }
    }

    override fun onSlide(view: View, slideOffset: Float) = Unit
}
