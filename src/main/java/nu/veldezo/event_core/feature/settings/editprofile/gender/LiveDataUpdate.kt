/*
 * Sets the value from block(current value); the receiver must be a MutableLiveData.
 */
package nu.veldezo.event_core.feature.settings.editprofile.gender

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> LiveData<T>.update(block: (T?) -> T) {
    (this as MutableLiveData<T>).value = block(value)
}
