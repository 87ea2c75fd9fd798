/*
 * Base view model holding a message state and a network error stream for subclasses. Errors go to
 * one LiveDataObserver, attached forever in init and removed in onCleared.
 */
package sportid

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import messages.MessageState
import nu.veldezo.shared.data.model.NetworkError
import observers.LiveDataObserver

open class ErrorViewModel : ViewModel() {

    @JvmField
    val messageState: LiveData<MessageState> = MutableLiveData(MessageState())

    protected val networkError = MutableLiveData<NetworkError>()

    private val errorObserver = LiveDataObserver(this)

    init {
        networkError.observeForever(errorObserver)
    }

    override fun onCleared() {
        networkError.removeObserver(errorObserver)
    }
}
