package nu.veldezo.event_core.feature.settings.editprofile.startnumber

import androidx.annotation.StringRes

/** The state of a save or connect request as an edit-profile screen shows it. */
sealed class ResultWrapper<out T> {
    object Loading : ResultWrapper<Nothing>()

    data class Success<out T>(val data: T) : ResultWrapper<T>()

    /** A failure; msg is the text to show when the server gave one. */
    sealed class Error(val msg: String?) : ResultWrapper<Nothing>() {
        class Message(msg: String) : Error(msg)

        /** A failure whose text is the string resource [res]. */
        class Resource(@StringRes val res: Int) : Error(null)
    }
}
