/*
 * Uploads the selfie bytes as a multipart form together with the event-use consent flag, and marks
 * the selfie as sent on success, with loading shown meanwhile.
 */
package app.selfie

import result.dataOrNull
import nu.veldezo.event_core.feature.selfie.SelfieViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun SendSelfieContinuation(viewModel: SelfieViewModel, bytes: ByteArray) {
    viewModel.startLoading()

    // An unset consent value is sent as false.
    val allowEventUse = viewModel.allowEventUse.value ?: false
    val imagePart = bytes.toRequestBody("image/*".toMediaType())

    // Multipart body with the consent flag and the image
    val multiBody = MultipartBody.Builder()
        .addFormDataPart("allow_event_use", allowEventUse.toString())
        .addFormDataPart("image", "image", imagePart)
        .build()

    val submitResponse = viewModel.selfieRepository.uploadSelfie(multiBody)
    // A failed upload posts nothing, so selfieSent keeps its previous value, while loading still
    // stops.
    if (submitResponse.dataOrNull() != null) {
        viewModel.selfieSent.postValue(true)
    }

    viewModel.stopLoading()
}
