/*
 * One observer class serves four race-detail sources, chosen by type: 0 toggles the loading
 * indicator, 1 shows total distance, 2 fills the point-of-interest list, and any other value
 * passes the device location to the adapter. Each branch casts value to the type it expects, so
 * every instance must observe the matching source.
 */
package racedetail

import android.location.Location
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment
import preferences.AppPreferences
import java.util.Locale

class FragmentObserver<T>(private val fragment: RaceDetailBottomSheetFragment, private val type: Int) : Observer<T> {
    override fun onChanged(value: T) {
        val binding = fragment.binding
        when (type) {
            // Only a Boolean true shows the indicator; false or null hides it.
            0 -> binding.loadingIndicator.visibility = if (value == true) View.VISIBLE else View.GONE
            1 -> {
                val miles = AppPreferences.getUnitDistance() == UnitDistance.MILES
                val label = fragment.getString(
                    if (miles) R.string.race_detail_statistics_total_miles
                    else R.string.race_detail_statistics_total_kilometers
                )
                // Distance is held in kilometres and converted only for display, e.g. 42.195 km
                // shown in miles is 42.195 / 1.609344 ≈ 26.2. Without stats, only the label shows.
                val kilometres = (value as RaceStats?)?.distance
                binding.length.text = if (kilometres == null) label else String.format(
                    Locale.getDefault(), "%s: %.1f", label, if (miles) kilometres / KILOMETRES_PER_MILE else kilometres
                )
            }
            2 -> {
                val pois = (value as PoiCache?)?.pois.orEmpty()
                fragment.poiAdapter.pois = pois
                binding.poiContainer.visibility = if (pois.isEmpty()) View.GONE else View.VISIBLE
            }
            else -> (value as Location?)?.let { fragment.poiAdapter.location = LatLng(it.latitude, it.longitude) }
        }
    }

    private companion object {
        const val KILOMETRES_PER_MILE = 1.609344
    }
}
