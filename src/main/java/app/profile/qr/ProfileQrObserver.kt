/*
 * Fills the profile QR bottom sheet each time the observed profile changes. It shows the avatar or
 * initials, the name, the privacy state and the description. It then serialises a ProfileQr to
 * JSON, Base64-encodes it, and renders it with ZXing in a coroutine on the fragment's view model.
 * The result, or null if encoding fails, goes into viewModel.qrCode. Every change launches a new
 * coroutine, and earlier ones are not cancelled.
 */
package app.profile.qr

import android.util.Base64
import android.view.View
import coil.load
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import events.tracx.mylapscuco2022.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileQr
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment
import android.graphics.Color
import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

class ProfileQrObserver(private val fragment: ProfileQrBottomSheetFragment) :
    Observer<Profile?> {
        override fun onChanged(profile: Profile?) {
            // A null profile leaves every view and the QR code as they were.
            profile?.let {
                // Show profile image
                it.avatarUrl?.let {
                    // Initials are hidden only when an avatar URL exists. Without one, they keep
                    // whatever visibility they already had.
                    fragment.binding.image.load(it)
                    fragment.binding.initials.visibility = View.GONE
                }
                // The initials text is set even when an avatar hides it.
                fragment.binding.initials.text = it.initials()
                fragment.binding.name.text = it.fullName

                if (it.isPrivate) {
                    fragment.binding.privacyIcon.setImageResource(R.drawable.ic_eye_private_profile)
                    fragment.binding.privacyText.text =
                        fragment.getString(R.string.profile_qr_private)
                } else {
                    fragment.binding.privacyIcon.setImageResource(R.drawable.ic_eye_public_profile)
                    fragment.binding.privacyText.text =
                        fragment.getString(R.string.profile_qr_public)
                }

                // The public description is used whenever the identifier is null, whatever
                // isPrivate says.
                if (it.identifier == null)
                    fragment.binding.description.text =
                        fragment.getString(R.string.profile_qr_public_description)
                else
                    fragment.binding.description.text =
                        fragment.getString(
                            R.string.profile_qr_private_description,
                            it.identifier
                        )

                // Create QR code
                val viewModel = fragment.viewModel
                // A profile without a participant encodes -1 as the id, so the QR payload always
                // has a numeric id.
                val qrJson = viewModel.moshi.adapter(ProfileQr::class.java).toJson(
                    ProfileQr(
                        it.participant?.id ?: -1, it.identifier
                    )
                )
                // NO_WRAP keeps the Base64 text on one line, so no newline characters end up in
                // the QR content.
                val content = String(Base64.encode(qrJson.toByteArray(), Base64.NO_WRAP), Charsets.UTF_8)
                // viewModelScope runs on the main dispatcher by default, so the encoding and pixel
                // loop here run on the main thread.
                viewModel.viewModelScope.launch {
                    val encoder = MultiFormatWriter()
                    val hints = HashMap<EncodeHintType, Any>()
                    // Level Q lets a scanner recover the code with roughly a quarter of it
                    // damaged, at the cost of a denser matrix.
                    hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.Q
                    // A margin of 1 keeps a one-module quiet zone around the code.
                    hints[EncodeHintType.MARGIN] = 1
                    val bitmap = try {
                        // 400x400 is the requested size. ZXing scales the modules to fit, and the
                        // matrix reports the actual width and height used below.
                        val matrix = encoder.encode(content, BarcodeFormat.QR_CODE, 400, 400, hints)
                        val width = matrix.width
                        val height = matrix.height
                        // Render the matrix as black and white pixels
                        val pixels = IntArray(width * height)
                        for (y in 0 until height) {
                            // Pixels are stored row-major. For example, with width 400, row y=2
                            // starts at index 800.
                            val offset = y * width
                            for (x in 0 until width) {
                                pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                            }
                        }
                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                            setPixels(pixels, 0, width, 0, 0, width, height)
                        }
                    } catch (e: WriterException) {
                        e.printStackTrace()
                        null
                    }
                    viewModel.qrCode.value = bitmap
                }
            }
        }

    }
