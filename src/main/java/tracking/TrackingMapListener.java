/*
 * A callback contract with one method, which receives a TrackingMapFragment.
 */
package tracking;

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

public interface TrackingMapListener {
    void onTrackingMapAttached(TrackingMapFragment trackingMapFragment);
}
