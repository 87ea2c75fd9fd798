/*
 * Holds a nullable bitmap LiveData for the QR code and exposes an injected Moshi instance.
 */
package nu.veldezo.event_core.feature.profile.qr

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProfileQrViewModel @Inject constructor(
    val moshi: Moshi
) : BaseViewModel() {

    val qrCode = MutableLiveData<Bitmap?>()
}
