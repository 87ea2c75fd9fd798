package nu.veldezo.shared.data.model

import androidx.lifecycle.ViewModel

/** A failed backend call: the HTTP code when a response came back, and the server's message. */
data class NetworkError(
    val code: Int? = null,
    val message: String? = null
) {
    /** The message that the screen behind [viewModel] shows for this error; null shows nothing. */
    @Suppress("UNUSED_PARAMETER")
    fun getErrorMessage(viewModel: ViewModel): String? = message?.takeIf { it.isNotBlank() }
}
