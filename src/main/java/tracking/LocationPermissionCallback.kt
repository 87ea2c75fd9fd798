/*
 * Handles the location permission result by enabling the map's location layer, observing positions
 * for the view's lifetime and starting updates every 30 seconds.
 */
package tracking

import androidx.activity.result.ActivityResultCallback
import location.Tracker
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class LocationPermissionCallback(private val fragment: TrackingMapFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        // The view can be gone when the result arrives, and viewLifecycleOwner would then throw.
        if (!granted || fragment.view == null) return
        fragment.map?.isLocationEnabled = true
        Tracker.location.observe(fragment.viewLifecycleOwner, LocationUpdateLambda(fragment))
        Tracker.start(fragment.requireContext(), LOCATION_INTERVAL_MS, fragment)
    }

    private companion object {
        const val LOCATION_INTERVAL_MS = 30_000L
    }
}
