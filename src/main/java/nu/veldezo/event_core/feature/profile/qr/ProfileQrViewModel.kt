package nu.veldezo.event_core.feature.profile.qr

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The profile QR sheet's state: the QR code bitmap, which ProfileQrObserver makes from the profile. */
@HiltViewModel
class ProfileQrViewModel @Inject constructor(
    val moshi: Moshi
) : BaseViewModel() {

    /** Null until made, or when encoding failed. */
    val qrCode = MutableLiveData<Bitmap?>()
}
