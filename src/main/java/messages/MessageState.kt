package messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** A message bar's state: the text, and whether it is up, which the bar's view observes. */
class MessageState {
    var message: String? = null

    private val mutableShown = MutableLiveData(false)
    val shown: LiveData<Boolean> = mutableShown

    /** Must run on the main thread, as observers do. */
    fun show() {
        mutableShown.value = true
    }
}
