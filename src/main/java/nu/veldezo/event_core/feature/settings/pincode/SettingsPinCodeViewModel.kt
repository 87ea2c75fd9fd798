package nu.veldezo.event_core.feature.settings.pincode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.ProfileApi
import events.tracx.mylapscuco2022.R
import extensions.distinctUntilChanged
import javax.inject.Inject
import viewmodel.ViewModelBase

class SettingsPinCodeViewModel @Inject constructor(
    private val repository: ProfileApi
) : ViewModelBase() {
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
}
