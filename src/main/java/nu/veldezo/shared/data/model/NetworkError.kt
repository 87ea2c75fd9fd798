/*
 * Holds an optional error code and message; getErrorMessage turns a missing or blank message into
 * null.
 */
package nu.veldezo.shared.data.model

import androidx.lifecycle.ViewModel

data class NetworkError(
    val code: Int? = null,
    val message: String? = null
) {
    @Suppress("UNUSED_PARAMETER")
    fun getErrorMessage(viewModel: ViewModel): String? = message?.takeIf { it.isNotBlank() }
}
