/*
 * Refreshes the distance text in the tracking map's point-of-interest detail each time a new
 * location is observed. It converts the location to a LatLng, formats the distance from there to
 * the stored point, and appends the point's subtitle after a comma when the subtitle is not empty.
 */
package tracking;

import android.content.Context;
import android.location.Location;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;

import nu.veldezo.event_core.data.model.Poi;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

import text.StringUtils;

public final class PoiLocationObserver implements Observer {
    public final TrackingMapFragment fragment;
    public final Context context;
    public final Poi poi;

    @Override
    public final void onChanged(Object obj) {
        // The observed value must be a Location. Any other type throws ClassCastException, and
        // null throws when getLatitude is called.
        Location location = (Location) obj;
        TextView distanceText = this.fragment.getBinding().poiDetail.distanceText;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        String distance = Poi.formatDistance(this.poi, this.context, latLng, null, 4);
        // For a formatted distance d and subtitle s the text becomes "d, s". With an empty
        // subtitle it is just d.
        distanceText.setText(this.poi.subtitle.length() == 0 ? distance : StringUtils.concat(distance, ", ", this.poi.subtitle));
    }

    public PoiLocationObserver(TrackingMapFragment fragment, Poi poi, Context context) {
        this.fragment = fragment;
        this.poi = poi;
        this.context = context;
    }
}
