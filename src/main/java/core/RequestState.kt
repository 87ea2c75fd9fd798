package core

import android.app.Activity
import events.tracx.mylapscuco2022.R

/** The outcome of a SportID request: its data, or the error it failed with. */
sealed class RequestState<out T> {

    class Loaded<out T>(val data: T) : RequestState<T>()

    class Failed(val error: RequestError) : RequestState<Nothing>()

    inline fun fold(onLoad: (T) -> Unit, onFail: (RequestError) -> Unit) = when (this) {
        is Loaded -> onLoad(data)
        is Failed -> onFail(error)
    }
}

/** Why a request failed: the HTTP code when a response came back, and the server's message. */
class RequestError(val code: Int?, val message: String?) {

    /** The default handling: an alert with the server's message, or a general one. */
    fun default(activity: Activity, dialogManager: DialogManager) {
        dialogManager.showAlert {
            title = activity.getString(R.string.sportid_request_failed)
            message = this@RequestError.message
        }
    }
}
