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

/** The selfie screen: */
@HiltViewModel
class SelfieViewModel @Inject constructor(
    val selfieRepository: SelfieRepository,
    val analytics: AnalyticsTracker,
    profileRepository: ProfileApi,
) : BaseViewModel() {

    val overlays = MutableLiveData<List<SelfieOverlay>>()

    /** The rendered selfie; null when the chosen overlay's image could not be loaded. */
    val processedPhoto = MutableLiveData<Bitmap?>()

    /** Whether the event may use the selfie; sent as false when never set. */
    val allowEventUse = MutableLiveData<Boolean>()

    /** True once a selfie was sent. */
    val selfieSent = MutableLiveData<Boolean>()

    /** The signed-in user's participant, whose monogram goes on a dynamic overlay. */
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

    /** The overlay's image as a software bitmap (so it can be drawn on), or null when it fails to load. */
    suspend fun loadOverlayBitmap(context: Context, url: String): Bitmap? {
        val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
        val result = context.imageLoader.execute(request) as? SuccessResult ?: return null
        return result.drawable.toBitmap()
    }
}
