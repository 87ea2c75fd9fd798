package base

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The view models' base: */
abstract class BaseViewModel : ViewModel() {

    /** True while work runs. */
    open val loading: LiveData<Boolean> = MutableLiveData(false)

    /** True while the last load has failed; false until a view model that reports failures says so. */
    open val error: LiveData<Boolean> = MutableLiveData(false)

    fun showLoading() = setLoading(true)

    fun hideLoading() = setLoading(false)

    fun startLoading() = showLoading()

    fun stopLoading() = hideLoading()

    /** Marks the start of a load, on the main thread. */
    suspend fun awaitReady() = withContext(Dispatchers.Main.immediate) { showLoading() }

    /** Marks the end of a load, on the main thread. */
    suspend fun awaitLoaded() = withContext(Dispatchers.Main.immediate) { hideLoading() }

    /** Marks the end of a save, on the main thread. */
    suspend fun onFinished() = awaitLoaded()

    private fun setLoading(isLoading: Boolean) {
        val state = loading as? MutableLiveData<Boolean> ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) state.value = isLoading else state.postValue(isLoading)
    }
}
