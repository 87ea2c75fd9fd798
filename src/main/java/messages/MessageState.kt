package messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class MessageState {
    var message: String? = null

    private val mutableShown = MutableLiveData(false)
    val shown: LiveData<Boolean> = mutableShown

    fun show() {
        mutableShown.value = true
    }
}
