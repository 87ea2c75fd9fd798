/*
 * Turns a tapped point of interest into a fragment result and closes the sheet.
 */
package racedetail

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment

class PoiClickListener(private val fragment: RaceDetailBottomSheetFragment) {
    fun onPoiClick(poi: Poi) {
        // The result is set under POI_RESULT before the dismiss. It carries id, title, subtitle,
        // latitude and longitude as separate bundle entries.
        fragment.setFragmentResult(
            POI_RESULT,
            bundleOf(
                "id" to poi.id,
                "title" to poi.title,
                "subtitle" to poi.subtitle,
                "latitude" to poi.position.latitude,
                "longitude" to poi.position.longitude
            )
        )
        fragment.dismiss()
    }

    companion object {
        const val POI_RESULT = "race_detail_poi"
    }
}
