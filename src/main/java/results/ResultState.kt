package results

import nu.veldezo.shared.data.model.NetworkError

/** The outcome of a backend call: its data, or the error it failed with. */
sealed class ResultState<out T> {
    data class Success<out T>(val data: T) : ResultState<T>()

    data class Error(val error: NetworkError) : ResultState<Nothing>()
}
