/*
 * Bridges the map-ready callback into a coroutine by resuming the waiting continuation with the
 * ready map.
 */
package tracking

import com.google.android.gms.maps.OnMapReadyCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import maps.TrackingMap

class DelegatingListener(
    private val continuation: CancellableContinuation<TrackingMap?>
) :
    OnMapReadyCallback {
    override fun onMapReady(result: TrackingMap) {
        continuation.resume(result)
    }
}
