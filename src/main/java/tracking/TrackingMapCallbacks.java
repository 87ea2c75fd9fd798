/*
 * Handles the tracking map fragment's toolbar menu items and the result of the location permission
 * request. Close navigates up. Race select and race detail each log an analytics event and open
 * their screen with the selected race id, or -1 when no race is selected. Race detail also clears
 * the current selection. After a permission result, the map's own-location display is turned on
 * only if permission is now held and the map exists.
 */
package tracking;

import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;

import analytics.AnalyticsEvent;
import analytics.EventProperties;

import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import events.tracx.mylapscuco2022.R;

import location.Tracker;

import maps.TrackingMap;

import menus.MenuBar;

import nav.NavigationController;

import navigation.NavigationExtensions;

import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

public final class TrackingMapCallbacks implements ActivityResultCallback, TrackingMap.LocationListener, MenuBar.OnItemSelectedListener {
    public final TrackingMapFragment fragment;

    /**
     * Returns true for every item, including ids that match none of the branches, so each
     * selection is reported as handled.
     */
    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        TrackingMapFragment fragment = this.fragment;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.close) {
            fragment.getNavController().navigateUp();
        } else {
            // Passed as the race id when the view model holds no selected race.
            long noRace = -1L;
            if (itemId == R.id.race_select) {
                fragment.getViewModel().analytics.tracker.track(new AnalyticsEvent("live_tracking_click_select_race", new EventProperties.Basic(0L, null, 3), null, 4));
                NavigationController navController = fragment.getNavController();
                Race race = fragment.getViewModel().selectedRace.getValue();
                // A selected race with id 42 gives 42, and no selected race gives -1.
                long raceId = race != null ? race.id : noRace;
                NavigationExtensions.navigateSafe(navController, new ActionTrackingMapToRaceList(raceId));
            } else if (itemId == R.id.race_detail) {
                fragment.getViewModel().analytics.tracker.track(new AnalyticsEvent("live_tracking_click_race_info", new EventProperties.Basic(0L, null, 3), null, 4));
                NavigationController navController = fragment.getNavController();
                Race race = fragment.getViewModel().selectedRace.getValue();
                long raceId = race != null ? race.id : noRace;
                // Navigation is started first. The selection, the marker and the bottom sheet are
                // then cleared on the fragment that is being navigated away from.
                NavigationExtensions.navigateSafe(navController, new ActionTrackingMapToRaceDetail(raceId));
                // Opening race details also clears the selected item, removes its marker and hides
                // the bottom sheet. Marker and sheet may be null and are then skipped.
                fragment.selectedItem = null;
                Marker selectedMarker = fragment.selectedMarker;
                if (selectedMarker != null) {
                    selectedMarker.remove();
                }
                BottomSheetBehavior bottomSheetBehavior = fragment.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(Object obj) {
        TrackingMapFragment fragment = this.fragment;
        // Show the user's own location once the permission is granted
        if (Tracker.hasPermission(fragment.requireContext())) {
            TrackingMap map = fragment.map;
            if (map != null) {
                map.setLocationEnabled(true);
            }
        }
    }

    /**
     * type is not stored, so every instance behaves the same.
     */
    public TrackingMapCallbacks(TrackingMapFragment fragment, int type) {
        this.fragment = fragment;
    }
}
