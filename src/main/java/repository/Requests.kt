/*
 * Turns exceptions thrown by API calls into Result values, and maps a Result into the ResultState
 * used by the UI.
 */
package repository

import kotlinx.coroutines.CancellationException
import nu.veldezo.shared.data.model.NetworkError
import results.ResultState
import retrofit2.HttpException

internal suspend inline fun <T> request(block: () -> T): Result<T> = try {
    Result.success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result.failure(e)
}

internal fun <T> Result<T>.toState(): ResultState<T> = fold(
    onSuccess = { ResultState.Success(it) },
    onFailure = { ResultState.Error(NetworkError((it as? HttpException)?.code(), it.message)) }
)
