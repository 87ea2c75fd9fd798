/*
 * A single observer class whose type decides what the tracking map fragment does with each emitted
 * value. Type 0 opens the tracking image overlay and ignores the value. Type 1 receives the race
 * list and chooses a race to select. Type 2 receives participants, sorts them and diffs them into
 * the list adapter. Type 3 shows or hides the find-participants button, and type 4 navigates to a
 * participant. Any other type toggles the participant pager and attaches or detaches the map
 * location listener. Each case casts the value to the type it expects.
 */
package tracking;

import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import actions.ImageOverlayAction;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import maps.TrackingMap;

import nav.NavigationController;

import navigation.NavigationExtensions;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.feature.tracking.TrackingViewModel;

import preferences.AppPreferences;

public final class TrackingObserver implements Observer {
    public final int type;
    public final TrackingMapFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                TrackingMapFragment fragment = this.fragment;
                NavigationController navController = fragment.getNavController();
                ImageOverlayType overlayType = ImageOverlayType.TRACKING;
                NavigationExtensions.navigateSafe(navController, new ImageOverlayAction(overlayType));
                return;
            }
            case 1: {
                TrackingMapFragment fragment = this.fragment;
                List races = (List) obj;
                SharedPreferences preferences = AppPreferences.defaultPreferences;
                // -1 in the stored preference means no race was saved, and it is turned into a
                // null id.
                long lastViewed = preferences.getLong("last_viewed_race", -1L);
                Long lastViewedId = lastViewed == -1L ? null : lastViewed;
                // Keep the last viewed race only if it is still among the races
                boolean found = false;
                // The loop stops at the first race whose id equals the saved id. With no saved id
                // it scans the whole list without a match.
                Iterator iterator = races.iterator();
                while (iterator.hasNext()) {
                    long raceId = ((Race) iterator.next()).id;
                    if (lastViewedId != null && raceId == lastViewedId.longValue()) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    lastViewedId = null;
                }
                TrackingViewModel viewModel = fragment.getViewModel();
                Long selectedId = null;
                // The choice goes in this order: the saved race if it is still listed, then the
                // currently selected race, then the first race, then -1. For example, with saved
                // id 7 and races [3, 5], 7 is dropped. If race 5 is currently selected, 5 is
                // chosen. With nothing selected, 3 is chosen. The current selection is not checked
                // against the list.
                if (lastViewedId == null) {
                    Race race = fragment.getViewModel().selectedRace.getValue();
                    if (race != null) {
                        selectedId = race.id;
                    }
                } else {
                    selectedId = lastViewedId;
                }
                long raceToSelect = -1L;
                if (selectedId == null) {
                    Race race = (Race) CollectionsKt.firstOrNull(races);
                    if (race != null) {
                        raceToSelect = race.id;
                    }
                } else {
                    raceToSelect = selectedId;
                }
                // Receives -1 when the list is empty and no race is selected.
                viewModel.selectRace(raceToSelect);
                return;
            }
            case 2: {
                TrackingMapFragment fragment = this.fragment;
                List list = (List) obj;
                TrackingListAdapter adapter = fragment.adapter;
                // Sorting and diffing happen before adapter.items is cleared and refilled. Updates
                // are dispatched only after the refill, so the adapter's notifications match its
                // new contents.
                List sorted = CollectionsKt.sortedWith(list, new ParticipantOrderComparator());
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TrackingListDiffCallback(adapter, sorted));
                adapter.items.clear();
                adapter.items.addAll(sorted);
                diffResult.dispatchUpdatesTo(adapter);
                return;
            }
            case 3: {
                TrackingMapFragment fragment = this.fragment;
                Boolean visible = (Boolean) obj;
                View findParticipantsButton = fragment.getBinding().findParticipantsButton;
                // A null value throws on booleanValue. true shows the button and false removes it
                // from layout.
                findParticipantsButton.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 4: {
                TrackingMapFragment fragment = this.fragment;
                Participant participant = (Participant) obj;
                // The participant supplies its own navigation action.
                NavigationExtensions.navigateSafe(fragment.getNavController(), participant.navigationAction());
                return;
            }
            default: {
                TrackingMapFragment fragment = this.fragment;
                Boolean isTracking = (Boolean) obj;
                View participantPagerContainer = fragment.getBinding().participantPagerContainer;
                // A null value throws here, so only true or false reach the checks below. Each
                // check is skipped while the fragment has no map.
                participantPagerContainer.setVisibility(isTracking.booleanValue() ? View.VISIBLE : View.GONE);
                if (Boolean.TRUE.equals(isTracking)) {
                    TrackingMap map = fragment.map;
                    if (map != null) {
                        // Each true emission installs a new callbacks instance, and false removes
                        // the listener again.
                        map.setLocationListener(new TrackingMapCallbacks(fragment, 1));
                    }
                } else if (Boolean.FALSE.equals(isTracking)) {
                    TrackingMap map = fragment.map;
                    if (map != null) {
                        map.setLocationListener(null);
                    }
                }
                return;
            }
        }
    }

    public TrackingObserver(TrackingMapFragment trackingMapFragment, int type) {
        this.type = type;
        this.fragment = trackingMapFragment;
    }
}
