/*
 * Holds the selfie screen's state as LiveData: overlays, the processed photo, the event-use
 * consent, whether the selfie was sent, and the participant taken from the profile. Each of the
 * three actions launches a new coroutine in viewModelScope that constructs a continuation with
 * this ViewModel and its inputs. Earlier launches are not cancelled. loadOverlayBitmap fetches an
 * image by URL through Coil.
 */
package nu.veldezo.event_core.feature.selfie

import analytics.AnalyticsTracker
import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.selfie.ProcessPhotoContinuation
import app.selfie.RetrieveOverlaysContinuation
import app.selfie.SendSelfieContinuation
import base.BaseViewModel
import camera.BitmapPhoto
import camera.CameraFacing
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SelfieOverlay
import repository.ProfileApi
import repository.SelfieRepository
import javax.inject.Inject

@HiltViewModel
class SelfieViewModel @Inject constructor(
    val selfieRepository: SelfieRepository,
    val analytics: AnalyticsTracker,
    profileRepository: ProfileApi,
) : BaseViewModel() {

    val overlays = MutableLiveData<List<SelfieOverlay>>()

    val processedPhoto = MutableLiveData<Bitmap?>()

    val allowEventUse = MutableLiveData<Boolean>()

    val selfieSent = MutableLiveData<Boolean>()

    /**
     * A null profile maps to a null participant.
     */
    val participant: LiveData<Participant?> = profileRepository.profile().map { it?.participant }

    fun retrieveOverlays() {
        viewModelScope.launch { RetrieveOverlaysContinuation(this@SelfieViewModel) }
    }

    fun processPhoto(overlay: SelfieOverlay?, photo: BitmapPhoto, cameraFacing: CameraFacing, context: Context) {
        viewModelScope.launch { ProcessPhotoContinuation(this@SelfieViewModel, overlay, photo, cameraFacing, context) }
    }

    fun sendSelfie(bytes: ByteArray) {
        viewModelScope.launch { SendSelfieContinuation(this@SelfieViewModel, bytes) }
    }

    suspend fun loadOverlayBitmap(context: Context, url: String): Bitmap? {
        // Hardware bitmaps are disabled so the decoded image can be read and drawn in software.
        val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
        // Any result that is not a success, such as an error, returns null.
        val result = context.imageLoader.execute(request) as? SuccessResult ?: return null
        return result.drawable.toBitmap()
    }
}
