/*
 * Base view model exposing loading and error LiveData, with several aliases that all switch the
 * loading flag.
 */
package base

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseViewModel : ViewModel() {

    open val loading: LiveData<Boolean> = MutableLiveData(false)

    open val error: LiveData<Boolean> = MutableLiveData(false)

    fun showLoading() = setLoading(true)

    fun hideLoading() = setLoading(false)

    fun startLoading() = showLoading()

    fun stopLoading() = hideLoading()

    /**
     * The suspend variants switch to the main dispatcher and run at once when already on it.
     */
    suspend fun awaitReady() = withContext(Dispatchers.Main.immediate) { showLoading() }

    suspend fun awaitLoaded() = withContext(Dispatchers.Main.immediate) { hideLoading() }

    suspend fun onFinished() = awaitLoaded()

    private fun setLoading(isLoading: Boolean) {
        // A subclass that overrides loading with a non-mutable LiveData turns every setter into a
        // no-op.
        val state = loading as? MutableLiveData<Boolean> ?: return
        // On the main thread the value is set at once; from other threads postValue delivers it
        // later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) state.value = isLoading else state.postValue(isLoading)
    }
}
