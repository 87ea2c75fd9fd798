/*
 * Holds the state for the password reset, registration and login screens. Each request sets
 * loading true, runs in viewModelScope, clears loading, then publishes its result: reset outcomes
 * as an InputResult plus a one-shot event, register and login outcomes through one shared
 * RequestState event. Registration names and the email-auth flag live in the SavedStateHandle.
 */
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

class MainViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: SportRepository,
    private val analyticsTracker: AnalyticsTracker,
) : ErrorViewModel() {

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableResetResult = MutableLiveData<InputResult?>()
    val resetResult: LiveData<InputResult?> = mutableResetResult

    /**
     * Fires once each time the reset email request succeeds, exposed under the name preferences.
     */
    private val resetSent = MutableLiveEvent<Unit>()
    val preferences: LiveEvent<Unit> = resetSent

    private val registerState = MutableLiveEvent<RequestState<AuthToken>>()
    val registerAccountRequestState: LiveEvent<RequestState<AuthToken>> = registerState

    private val mutableTermsError = MutableLiveEvent<Unit>()
    val termsError: LiveEvent<Unit> = mutableTermsError

    private val mutableAgeError = MutableLiveEvent<Unit>()
    val ageError: LiveEvent<Unit> = mutableAgeError

    /**
     * Read back from the SavedStateHandle, so these are null until register has passed its terms
     * and age checks.
     */
    val registrationFirstName: String?
        get() = savedStateHandle[FIRST_NAME]

    val registrationLastName: String?
        get() = savedStateHandle[LAST_NAME]

    /**
     * False until a register call succeeds.
     */
    val isEmailAuth: Boolean
        get() = savedStateHandle[EMAIL_AUTH] ?: false

    /**
     * Blocks the calling thread until the repository returns.
     */
    fun prefilledEmail(): String? = runBlocking { repository.prefilledEmail() }

    fun onEmailChanged() {
        // Replaces a shown error with a plain failed result so the field error clears while the
        // user types; without an error nothing changes.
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
                // HTTP errors become a field error carrying the response's status message; any
                // other failure goes to the inherited networkError.
                if (it is HttpException) {
                    mutableResetResult.value = InputResult(success = false, error = it.message())
                } else {
                    networkError.value = NetworkError(message = it.message)
                }
            }
        }
    }

    fun register(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        termsAccepted: Boolean,
        ageConfirmed: Boolean,
    ) {
        // Terms are checked before age, so when both are missing only termsError fires, and in
        // either case no request is sent.
        if (!termsAccepted) {
            mutableTermsError.value = Unit
            return
        }
        if (!ageConfirmed) {
            mutableAgeError.value = Unit
            return
        }
        // Names are stored before the request, so they are kept whether or not registration
        // succeeds.
        savedStateHandle[FIRST_NAME] = firstName
        savedStateHandle[LAST_NAME] = lastName
        send {
            repository.register(
                mapOf("first_name" to firstName, "last_name" to lastName, "email" to email, "password" to password)
            ).also { if (it.isSuccess) savedStateHandle[EMAIL_AUTH] = true }
        }
    }

    /**
     * Login shares the register state event, so observers of registerAccountRequestState see both
     * outcomes.
     */
    fun login(email: String, password: String) = send { repository.login(email, password) }

    private fun send(request: suspend () -> Result<AuthToken>) {
        mutableLoading.value = true
        viewModelScope.launch {
            val result = request()
            mutableLoading.value = false
            // Failures keep the HTTP status code when the error is an HttpException; otherwise the
            // code is null.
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
