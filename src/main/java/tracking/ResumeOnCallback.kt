/*
 * Map-loaded callback that resumes a suspended coroutine, letting it wait until the map finishes
 * loading.
 */
package tracking

import maps.TrackingMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeOnCallback(private val continuation: Continuation<Unit>) :
    TrackingMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        continuation.resume(Unit)
    }
}
