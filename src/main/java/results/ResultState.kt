/*
 * The outcome of a request for the UI: either data or a NetworkError. Error uses Nothing so it
 * fits any ResultState<T>.
 */
package results

import nu.veldezo.shared.data.model.NetworkError

sealed class ResultState<out T> {
    data class Success<out T>(val data: T) : ResultState<T>()

    data class Error(val error: NetworkError) : ResultState<Nothing>()
}
