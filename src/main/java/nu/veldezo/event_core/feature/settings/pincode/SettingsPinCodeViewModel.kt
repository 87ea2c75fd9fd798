package nu.veldezo.event_core.feature.settings.pincode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import repository.ProfileApi
import events.tracx.mylapscuco2022.R
import extensions.distinctUntilChanged
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.MutableLiveEvent
import results.ResultState
import base.BaseViewModel

@HiltViewModel
class SettingsPinCodeViewModel @Inject constructor(
    private val repository: ProfileApi
) : BaseViewModel() {
    var pinCode: String? = null

    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Equal consecutive values are not passed on, and nothing is emitted until loadingState is
     * first set.
     */
    val isLoading: LiveData<Boolean> = loadingState.distinctUntilChanged()

    /**
     * Starts on the first-entry status before any input.
     */
    private val statusResId = MutableLiveData(R.string.settings_pin_code_status_first_entry)
    val statusRes: LiveData<Int> = statusResId

    /** The code of the first entry, which the second entry must repeat. */
    private var firstEntry: String? = null

    /** Fires once for each wrong entry, to shake the keypad. */
    val pinError = MutableLiveEvent<Boolean>(sticky = false)

    /** Fires once when the code is stored, to leave the screen. */
    val navigationEvent = MutableLiveEvent<Boolean>(sticky = false)

    /** True once the screen is to close without a code. */
    val dismissed = MutableLiveData<Boolean>()

    fun addDigit(digit: String) {
        if (loadingState.value == true) return
        val code = (pinCode ?: "") + digit
        pinCode = code
        if (code.length < PIN_LENGTH) return
        pinCode = null
        val first = firstEntry
        when {
            first == null -> {
                firstEntry = code
                statusResId.value = R.string.settings_pin_code_status_repeat
            }
            first != code -> restart()
            else -> save(code)
        }
    }

    fun removeDigit() {
        pinCode = pinCode?.dropLast(1)
    }

    fun dismiss() {
        dismissed.value = true
    }

    /** Makes the account private with the code; a refused code starts the entry again. */
    private fun save(code: String) = viewModelScope.launch {
        loadingState.value = true
        val result = repository.updateIsPrivate(true, code)
        loadingState.value = false
        if (result is ResultState.Success) navigationEvent.value = true else restart()
    }

    private fun restart() {
        firstEntry = null
        statusResId.value = R.string.settings_pin_code_status_first_entry
        pinError.value = true
    }

    private companion object {
        const val PIN_LENGTH = 4
    }
}
