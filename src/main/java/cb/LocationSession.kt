package cb

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import maps.TrackingMap
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.TimingLoop
import tracking.TrackingData
import javax.inject.Inject

/** The participants shown on the tracking map: */
class LocationSession @Inject constructor() {

    /** A participant's highlight on the map; a(true) marks the followed one. */
    class ParticipantOverlay(val marker: Marker) {
        var highlighted = false
            private set

        fun a(highlighted: Boolean) {
            this.highlighted = highlighted
        }
    }

    /** The followed participant, as selected (-1 as passed on by the screen). */
    var selectedParticipantId: Long? = null

    /** Keeps the camera on the followed participant; cancelled when the selection is cleared. */
    var followTask: Future<*>? = null

    val markers = mutableMapOf<Long, Marker>()

    val overlays = mutableMapOf<Long, ParticipantOverlay>()

    /** The highlighted overlay. */
    var gCurrentParticipant: ParticipantOverlay? = null

    /** Places each participant of data at the loop of their latest passing on map, moving the… */
    fun update(map: TrackingMap, data: TrackingData) {
        val loops: Map<Long, TimingLoop> = data.timelines.associateBy { it.id }
        latestPassings(data.passings).forEach { (participantId, passing) ->
            val position = loops[passing.timingLoopId]?.position ?: return@forEach
            val latLng = LatLng(position.latitude, position.longitude)
            val marker = markers[participantId]
            if (marker != null) {
                marker.position = latLng
            } else {
                val added = map.addMarker(MarkerOptions().position(latLng))
                markers[participantId] = added
                overlays[participantId] = ParticipantOverlay(added)
            }
        }
        val selected = selectedParticipantId ?: return
        markers[selected]?.let { marker ->
            // The camera moves to the followed participant; clearing the selection cancels the task.
            followTask?.cancel(false)
            val task = FutureTask { map.moveCamera(CameraUpdateFactory.newLatLng(marker.position)) }
            followTask = task
            task.run()
        }
    }

    /** Forgets every participant and the highlight; the markers' map is cleared by its drawer. */
    fun clear() {
        markers.values.forEach(Marker::remove)
        markers.clear()
        overlays.clear()
        gCurrentParticipant = null
    }

    /** Each participant's passing with the latest time (passings without a time come first). */
    private fun latestPassings(passings: List<LivePassing>): Map<Long, LivePassing> =
        passings.sortedBy { it.time?.toInstant() }.associateBy { it.participantId }
}
