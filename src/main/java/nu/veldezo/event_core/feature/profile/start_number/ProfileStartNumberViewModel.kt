/*
 * Manages connecting and disconnecting a start number. formState holds the typed number with its
 * loading and error, and screenState holds the connected view. validateAndCheckStartNumber trims
 * the input and rejects empty input with an error and a shake. Otherwise it sends the number
 * through profileApi and accepts it only if the returned profile echoes it. Outcomes are copied to
 * several LiveData: the event, the connect result, the form error and the start number. isLoading
 * and isConnecting are the same LiveData.
 */
package nu.veldezo.event_core.feature.profile.start_number

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.mylapscuco2022.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.ProfileStartNumberFormField
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.ProfileStartNumberUIState
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.ResultWrapper
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.StartNumberEvent
import repository.ProfileApi

@HiltViewModel
class ProfileStartNumberViewModel @Inject constructor(
    private val profileApi: ProfileApi,
    private val application: Application
) : BaseViewModel() {

    /**
     * Public and writable; each change replaces the whole state, dropping any earlier error.
     */
    val formState = MutableLiveData(ProfileStartNumberUIState())

    private val mutableScreenState = MutableLiveData(ProfileStartNumberUIState())
    val screenState: LiveData<ProfileStartNumberUIState> = mutableScreenState

    private val mutableFormError = MutableLiveData<ProfileStartNumberFormField?>()
    val formError: LiveData<ProfileStartNumberFormField?> = mutableFormError

    private val mutableConnectResult = MutableLiveData<ResultWrapper<Profile>>()
    val connectResult: LiveData<ResultWrapper<Profile>> = mutableConnectResult

    private val mutableStartNumberEvent = MutableLiveData<StartNumberEvent>()
    val startNumberEvent: LiveData<StartNumberEvent> = mutableStartNumberEvent

    private val mutableIsConnecting = MutableLiveData(false)
    val isConnecting: LiveData<Boolean> = mutableIsConnecting
    val isLoading: LiveData<Boolean> = mutableIsConnecting

    private val mutableStartNumber = MutableLiveData<String>()
    val startNumber: LiveData<String> = mutableStartNumber

    /**
     * Error text set only through showError.
     */
    val inputError: LiveData<String?> = formState.map { it.startNumberError }

    /**
     * Example: blank input such as two spaces is disabled, and so is any input while a request
     * runs.
     */
    val isConnectEnabled: LiveData<Boolean> = formState.map { it.startNumber.isNotBlank() && !it.isLoading }

    private val mutableShake = MutableLiveData(false)
    val shake: LiveData<Boolean> = mutableShake

    fun onStartNumberChanged(number: String) {
        formState.value = ProfileStartNumberUIState(startNumber = number)
    }

    fun updateStartNumber(number: String) = onStartNumberChanged(number)

    fun connect() = validateAndCheckStartNumber()

    fun skip() {
        // Observers of startNumber get an empty string.
        mutableStartNumber.value = ""
    }

    /**
     * No request is made; screenState is set from the profile's start number. Example: 123 gives
     * disconnect mode showing 123, and null or empty gives connect mode.
     */
    fun saveProfile(profile: Profile?) {
        val connected = profile?.eventSettings?.startNumber
        mutableScreenState.value = ProfileStartNumberUIState(
            startNumber = connected.orEmpty(),
            isDisconnectMode = !connected.isNullOrEmpty()
        )
    }

    fun validateAndCheckStartNumber() {
        // Example: 42 with spaces around it is sent as 42. Whitespace alone is an error and no
        // request is made.
        val number = formState.value?.startNumber?.trim().orEmpty()
        if (number.isEmpty()) {
            showError(application.getString(R.string.profile_start_number_empty))
            return
        }
        viewModelScope.launch {
            // Set before the call, so isConnectEnabled turns false during it.
            setConnecting(number, true)
            mutableStartNumberEvent.value = StartNumberEvent.ConnectingStartNumber
            mutableConnectResult.value = ResultWrapper.Loading
            val result = profileApi.updateProfile(mapOf("event_settings" to mapOf("startNumber" to number)))
            // Loading is cleared whatever the outcome. The replaced formState drops any old error
            // before a new one is set.
            setConnecting(number, false)
            val profile = result.getOrNull()
            // A failed call or a profile without the same number counts as unknown. Example:
            // sending 42 and getting back null takes the error path.
            if (profile != null && profile.eventSettings?.startNumber == number) {
                mutableFormError.value = null
                mutableStartNumberEvent.value = StartNumberEvent.StartNumberConnected
                mutableScreenState.value = ProfileStartNumberUIState(startNumber = number, isDisconnectMode = true)
                mutableConnectResult.value = ResultWrapper.Success(profile)
                mutableStartNumber.value = number
            } else {
                val message = application.getString(R.string.profile_start_number_unknown)
                mutableStartNumberEvent.value = StartNumberEvent.UnCheckStartNumber
                mutableScreenState.value = ProfileStartNumberUIState(startNumber = number)
                mutableConnectResult.value = ResultWrapper.Error.Resource(R.string.profile_start_number_unknown)
                showError(message)
            }
        }
    }

    /**
     * Sends an empty start number. On failure the event reverts to StartNumberConnected. No
     * loading state is set here.
     */
    fun disconnectStartNumber() {
        viewModelScope.launch {
            mutableStartNumberEvent.value = StartNumberEvent.DisconnectingStartNumber
            val result = profileApi.updateProfile(mapOf("event_settings" to mapOf("startNumber" to "")))
            if (result.isSuccess) {
                formState.value = ProfileStartNumberUIState()
                mutableScreenState.value = ProfileStartNumberUIState()
                mutableStartNumberEvent.value = StartNumberEvent.StartNumberDisconnected
            } else {
                mutableStartNumberEvent.value = StartNumberEvent.StartNumberConnected
            }
        }
    }

    private fun setConnecting(number: String, connecting: Boolean) {
        mutableIsConnecting.value = connecting
        formState.value = ProfileStartNumberUIState(startNumber = number, isLoading = connecting)
    }

    private fun showError(message: String) {
        // Keeps the current number and adds the message.
        formState.value = (formState.value ?: ProfileStartNumberUIState()).copy(startNumberError = message)
        mutableFormError.value = ProfileStartNumberFormField.START_NUMBER
        // setValue dispatches at once, so active observers see true then false; an inactive
        // observer later sees only false.
        mutableShake.value = true
        mutableShake.value = false
    }
}
