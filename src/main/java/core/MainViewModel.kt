package core

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import livedata.LiveEvent
import livedata.MutableLiveEvent
import nu.veldezo.sportid.data.model.AuthToken
import nu.veldezo.shared.data.model.NetworkError
import repository.SportRepository
import retrofit2.HttpException
import sportid.ErrorViewModel

/** SportID's screens' view model (also imported as main.MainViewModel): */
class MainViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: SportRepository,
    private val analyticsTracker: AnalyticsTracker,
) : ErrorViewModel() {

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableResetResult = MutableLiveData<InputResult?>()
    val resetResult: LiveData<InputResult?> = mutableResetResult

    /** Fires once the reset mail was sent; the forgot password screen then opens its success modal. */
    private val resetSent = MutableLiveEvent<Unit>()
    val preferences: LiveEvent<Unit> = resetSent

    private val registerState = MutableLiveEvent<RequestState<AuthToken>>()
    val registerAccountRequestState: LiveEvent<RequestState<AuthToken>> = registerState

    /** Fires when the terms were not accepted. */
    private val mutableTermsError = MutableLiveEvent<Unit>()
    val termsError: LiveEvent<Unit> = mutableTermsError

    /** Fires when the user did not confirm being old enough. */
    private val mutableAgeError = MutableLiveEvent<Unit>()
    val ageError: LiveEvent<Unit> = mutableAgeError

    /** The names of the last registration, kept across process death for the greeting. */
    val registrationFirstName: String?
        get() = savedStateHandle[FIRST_NAME]

    val registrationLastName: String?
        get() = savedStateHandle[LAST_NAME]

    /** True once an account was registered with email and password. */
    val isEmailAuth: Boolean
        get() = savedStateHandle[EMAIL_AUTH] ?: false

    /** The email last used with SportID on this device (read once, on the main thread). */
    fun prefilledEmail(): String? = runBlocking { repository.prefilledEmail() }

    /** A new email clears the error shown for the old one. */
    fun onEmailChanged() {
        if (mutableResetResult.value?.error != null) {
            mutableResetResult.value = InputResult(success = false)
        }
    }

    fun sendResetPasswordEmail(email: String) {
        mutableLoading.value = true
        viewModelScope.launch {
            val result = repository.sendResetPasswordEmail(email)
            mutableLoading.value = false
            result.onSuccess {
                mutableResetResult.value = InputResult(success = true)
                resetSent.value = Unit
            }.onFailure {
                if (it is HttpException) {
                    mutableResetResult.value = InputResult(success = false, error = it.message())
                } else {
                    networkError.value = NetworkError(message = it.message)
                }
            }
        }
    }

    /** Registers an account from the form, once the terms are accepted and the age confirmed. */
    fun register(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        termsAccepted: Boolean,
        ageConfirmed: Boolean,
    ) {
        if (!termsAccepted) {
            mutableTermsError.value = Unit
            return
        }
        if (!ageConfirmed) {
            mutableAgeError.value = Unit
            return
        }
        savedStateHandle[FIRST_NAME] = firstName
        savedStateHandle[LAST_NAME] = lastName
        mutableLoading.value = true
        viewModelScope.launch {
            val result = repository.register(
                mapOf("first_name" to firstName, "last_name" to lastName, "email" to email, "password" to password)
            )
            mutableLoading.value = false
            if (result.isSuccess) savedStateHandle[EMAIL_AUTH] = true
            registerState.value = result.fold(
                onSuccess = { RequestState.Loaded(it) },
                onFailure = { RequestState.Failed(RequestError((it as? HttpException)?.code(), it.message)) }
            )
        }
    }

    private companion object {
        const val FIRST_NAME = "registration_first_name"
        const val LAST_NAME = "registration_last_name"
        const val EMAIL_AUTH = "email_auth"
    }
}
