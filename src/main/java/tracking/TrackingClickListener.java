/*
 * A single click listener class serves several buttons of the tracking map fragment, and type
 * picks the action. Type 0 navigates up. Type 2 clears the selected participant and then requests
 * location permission with a callback bound to the fragment. Type 1, and any other value, logs a
 * favorites click and opens the favorites screen.
 */
package tracking;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import events.tracx.mylapscuco2022.R;

import location.Tracker;

import navigation.NavigationExtensions;

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

public final class TrackingClickListener implements View.OnClickListener {
    public final int type;
    public final TrackingMapFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                TrackingMapFragment fragment = this.fragment;
                fragment.getNavController().navigateUp();
                return;
            }
            case 1: {
                TrackingMapFragment fragment = this.fragment;
                fragment.getViewModel().analytics.trackFavoritesClick();
                // The analytics event is recorded before navigation is attempted.
                NavigationExtensions.navigateSafe(fragment.getNavController(), new ActionOnlyNavDirections(R.id.action_tracking_map_to_favoritesFragment));
                return;
            }
            case 2: {
                TrackingMapFragment fragment = this.fragment;
                // The participant selection is cleared before the permission request starts,
                // whatever its outcome.
                fragment.getViewModel().selectParticipant(null);
                Tracker.requestPermission(fragment.requireContext(), new LocationPermissionCallback(fragment));
                return;
            }
            // Repeats case 1, so any unrecognised type acts as the favorites button.
            default: {
                TrackingMapFragment fragment = this.fragment;
                fragment.getViewModel().analytics.trackFavoritesClick();
                NavigationExtensions.navigateSafe(fragment.getNavController(), new ActionOnlyNavDirections(R.id.action_tracking_map_to_favoritesFragment));
                return;
            }
        }
    }

    public TrackingClickListener(TrackingMapFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
