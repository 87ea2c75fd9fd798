/*
 * Keeps one map marker per participant, placed at the timing loop of that participant's latest
 * passing. Each update creates markers for newly seen participants, moves existing ones, and then
 * moves the camera to the selected participant's marker, if any. Clear removes every marker from
 * the map and forgets the overlays and the current participant.
 */
package tracking

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import maps.TrackingMap
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.TimingLoop
import javax.inject.Inject

class LocationSession @Inject constructor() {

    class ParticipantOverlay(val marker: Marker) {
        var highlighted = false
            private set

        fun highlight(highlighted: Boolean) {
            this.highlighted = highlighted
        }
    }

    var selectedParticipantId: Long? = null

    var followTask: Future<*>? = null

    val markers = mutableMapOf<Long, Marker>()

    val overlays = mutableMapOf<Long, ParticipantOverlay>()

    var currentParticipant: ParticipantOverlay? = null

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
            followTask?.cancel(false)
            val task = FutureTask { map.moveCamera(CameraUpdateFactory.newLatLng(marker.position)) }
            followTask = task
            task.run()
        }
    }

    fun clear() {
        markers.values.forEach(Marker::remove)
        markers.clear()
        overlays.clear()
        currentParticipant = null
    }

    /**
     * Sorting by time ascending and then associating by participant keeps the last passing for
     * each participant; for example, passings at 10:00 and 10:05 keep 10:05. Null times sort
     * first, so any timed passing wins over an untimed one.
     */
    private fun latestPassings(passings: List<LivePassing>): Map<Long, LivePassing> =
        passings.sortedBy { it.time?.toInstant() }.associateBy { it.participantId }
}
