/*
 * Result wrapper for a finished request, either loaded data or a failure, with a fold that hands
 * it to one of two handlers.
 */
package core

import android.app.Activity
import events.tracx.mylapscuco2022.R

sealed class RequestState<out T> {

    class Loaded<out T>(val data: T) : RequestState<T>()

    /**
     * Typed with Nothing so, through the out variance, a Failed fits any RequestState<T>.
     */
    class Failed(val error: RequestError) : RequestState<Nothing>()

    inline fun fold(onLoad: (T) -> Unit, onFail: (RequestError) -> Unit) = when (this) {
        is Loaded -> onLoad(data)
        is Failed -> onFail(error)
    }
}

class RequestError(val code: Int?, val message: String?) {

    /**
     * Shows an alert titled with the request-failed string and carrying this error's message.
     */
    fun default(activity: Activity, dialogManager: DialogManager) {
        dialogManager.showAlert {
            title = activity.getString(R.string.sportid_request_failed)
            message = this@RequestError.message
        }
    }
}
