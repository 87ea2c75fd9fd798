/*
 * Loads selfie overlays and uploads selfies for whichever event EventSelection returns at call
 * time. Results come back as Result values and nothing is cached.
 */
package repository

import network.EventApi
import nu.veldezo.event_core.data.model.SelfieOverlay
import okhttp3.MultipartBody
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SelfieRepository @Inject constructor(private val api: EventApi, private val eventSelection: EventSelection) {

    suspend fun getOverlays(): Result<List<SelfieOverlay>> = request { api.getSelfieOverlays(eventSelection.get()) }

    suspend fun uploadSelfie(body: MultipartBody): Result<Unit> = request { api.uploadSelfie(eventSelection.get(), body) }
}
