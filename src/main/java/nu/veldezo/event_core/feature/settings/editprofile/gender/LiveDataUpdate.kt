package nu.veldezo.event_core.feature.settings.editprofile.gender

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Sets the value of a LiveData that the view model holds as a MutableLiveData, from its current value. */
fun <T> LiveData<T>.update(block: (T?) -> T) {
    (this as MutableLiveData<T>).value = block(value)
}
