/*
 * A load's outcome: Loading, Success with data, or an Error holding either a message or a string
 * resource, in which case msg is null.
 */
package nu.veldezo.event_core.feature.settings.editprofile.startnumber

import androidx.annotation.StringRes

sealed class ResultWrapper<out T> {
    object Loading : ResultWrapper<Nothing>()

    data class Success<out T>(val data: T) : ResultWrapper<T>()

    sealed class Error(val msg: String?) : ResultWrapper<Nothing>() {
        class Message(msg: String) : Error(msg)

        class Resource(@StringRes val res: Int) : Error(null)
    }
}
