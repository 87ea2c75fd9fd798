/*
 * Holds the edit-profile form state for the screens of that navigation graph. Each field has a
 * value LiveData and an error LiveData, and each save method validates its fields and then runs an
 * update through save. The updates come from app.editprofile and receive this view model; save
 * counts isSaving being true after the update as success, then closes the screen or posts a
 * failure, unless the caller passes onResult. Fields start from the stored profile, a set avatar
 * is uploaded at once, and event fires when the profile turns null.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.util.Patterns
import app.editprofile.UpdateAvatarSuspendLambda
import app.editprofile.UpdateEmailSuspendLambda
import app.editprofile.updateName as sendName
import app.editprofile.updatePassword as sendPassword
import app.editprofile.updateGender as sendGender
import app.editprofile.updateRole as sendRole
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.mylapscuco2022.R
import global.ContextHolder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.MutableLiveEvent
import nu.veldezo.event_core.feature.settings.editprofile.role.ProfileFormField
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.ResultWrapper
import repository.ProfileApi
import base.BaseViewModel
import nl.darkbyte.country_data.Country
import extensions.toLiveData
import java.time.LocalDate
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.shared.data.model.Gender
import utils.formatted

@HiltViewModel
class SettingsEditProfileViewModel @Inject constructor(
    val userRepository: ProfileApi,
    val profileRepository: ProfileApi,
    val analytics: AnalyticsTracker,
) : BaseViewModel() {

    val firstName = MutableLiveData<String>()
    /**
     * The Boolean errors hold validity, not failure: true means the field is filled. The Live maps
     * turn null, the state before the first check, into true, so an untouched field shows no
     * error.
     */
    val firstNameError = MutableLiveData<Boolean?>()
    val firstNameErrorLive = firstNameError.map { it ?: true }
    val lastName = MutableLiveData<String>()
    val lastNameError = MutableLiveData<Boolean?>()
    val lastNameErrorLive = lastNameError.map { it ?: true }
    val birthDate = MutableLiveData<LocalDate?>()
    val birthDateLive = birthDate as LiveData<LocalDate?>
    val birthDateText = birthDateLive.map {
        it?.formatted(FormatStyle.SHORT)
    }
    /**
     * The Int? errors hold a string resource to show, or null for none.
     */
    val birthDateError = MutableLiveData<Int?>()
    val birthDateErrorLive = birthDateError as LiveData<Int?>
    val email = MutableLiveData<String>()
    val emailError = MutableLiveData<Int?>()
    val emailErrorLive = emailError as LiveData<Int?>
    val phone = MutableLiveData<String>()
    val phoneError = MutableLiveData<Boolean?>()
    val phoneErrorLive = phoneError.map { it ?: true }
    val postalCode = MutableLiveData<String>()
    val postalCodeError = MutableLiveData<Boolean?>()
    val postalCodeErrorLive = postalCodeError.map { it ?: true }
    val country = MutableLiveData<Country?>()
    val countryLive = country as LiveData<Country?>
    val genderError = MutableLiveData<Int?>()
    val genderErrorLive = genderError as LiveData<Int?>
    val gender = MutableLiveData<Gender>()
    val genderLive = gender as LiveData<Gender?>
    val roleError = MutableLiveData<Int?>()
    val roleErrorLive = roleError as LiveData<Int?>
    val role = MutableLiveData<ProfileRole?>()
    val roleLive = role as LiveData<ProfileRole?>

    /**
     * Starts empty so the observer, which gets the current value as soon as it is registered,
     * uploads nothing until a URI is set.
     */
    val avatar = MutableLiveData("")

    val isSaving = MutableLiveData<Boolean>()
    /**
     * Comes from the base class's loading, not from isSaving, which only carries a save's outcome.
     */
    val isSavingLive = loading.toLiveData()

    val currentPassword = MutableLiveData<String>()
    val currentPasswordError = MutableLiveData<Boolean?>()
    val currentPasswordErrorLive = currentPasswordError.map { it ?: true }
    val newPassword = MutableLiveData<String>()
    val newPasswordError = MutableLiveData<Boolean?>()
    val newPasswordErrorLive = newPasswordError.map { it ?: true }
    // The email screen writes email under this name
    val emailLive get() = email

    /** A failed save, as the message's string resource. */
    private val saveError = MutableLiveEvent<Int>(sticky = false)
    val errorLive: LiveData<Int> = saveError

    /** Fires once a save succeeded, to close the screen that made it. */
    val close = MutableLiveEvent<Boolean>(sticky = false)

    /** Fires when the profile is gone (deleted or signed out), to leave edit profile. */
    val event: LiveData<Unit> = MediatorLiveData<Unit>().apply {
        // Emits Unit only for a null profile; a MediatorLiveData listens to its sources only while
        // it has an active observer.
        addSource(userRepository.profile()) { if (it == null) value = Unit }
    }

    /** True once the new email was sent, and the next tap continues its verification. */
    val isRequestingEmailVerification = MutableLiveData(false)

    private val mutableSaveResult = MutableLiveEvent<ResultWrapper<Unit>>(sticky = false)
    val saveResult: LiveData<ResultWrapper<Unit>> = mutableSaveResult

    /** The field that stopped a save. */
    val formError = MutableLiveEvent<ProfileFormField>(sticky = false)

    /** A cropped avatar (a content URI) is uploaded as soon as it is set. */
    private val avatarObserver = Observer<String?> { uri ->
        if (!uri.isNullOrEmpty()) viewModelScope.launch {
            // Reads the whole image off the main thread, and use closes the stream.
            // openInputStream can give null, and then nothing is uploaded.
            val bytes = withContext(Dispatchers.IO) {
                ContextHolder.context.contentResolver.openInputStream(Uri.parse(uri))?.use { it.readBytes() }
            }
            // The upload does not go through save, so it neither closes the screen nor posts
            // saveError.
            bytes?.let { UpdateAvatarSuspendLambda(this@SettingsEditProfileViewModel, it).invoke() }
        }
    }

    init {
        // observeForever has no lifecycle, so onCleared must remove the observer.
        avatar.observeForever(avatarObserver)
        // The fields start from the stored profile, so an untouched field keeps its value
        viewModelScope.launch {
            userRepository.profileDao.getProfile()?.let {
                firstName.value = it.firstName.orEmpty()
                lastName.value = it.lastName.orEmpty()
                email.value = it.email.orEmpty()
                birthDate.value = it.dateOfBirth
                // gender holds a non-null Gender, so it is set only when the stored profile has
                // one.
                it.gender?.let(gender::setValue)
                role.value = it.eventSettings?.role
                country.value = it.countryCode?.let(Country::fromCountryCode)
            }
        }
    }

    override fun onCleared() {
        avatar.removeObserver(avatarObserver)
    }

    fun saveName() {
        // Both checks run before the test, so both fields show their state together. Example:
        // first name "Ann" and a last name of spaces give true and false, and nothing is saved.
        firstNameError.value = !firstName.value.isNullOrBlank()
        lastNameError.value = !lastName.value.isNullOrBlank()
        if (firstNameError.value == true && lastNameError.value == true) save { sendName() }
    }

    fun savePassword() {
        // isNullOrEmpty, unlike the name checks, counts a password of spaces as filled.
        currentPasswordError.value = !currentPassword.value.isNullOrEmpty()
        newPasswordError.value = !newPassword.value.isNullOrEmpty()
        if (currentPasswordError.value == true && newPasswordError.value == true) save { sendPassword() }
    }

    fun updateGender() {
        if (genderLive.value == null) genderError.value = R.string.settings_edit_profile_gender_specify
        else save { sendGender() }
    }

    fun saveRole() {
        if (roleLive.value == null) {
            // A missing role is reported once through formError instead of through an error field.
            formError.value = ProfileFormField.ROLE
            return
        }
        // Loading is posted first so the screen can show progress; the onResult below replaces it
        // with Success or an Error message, and neither close nor saveError fires.
        mutableSaveResult.value = ResultWrapper.Loading
        save({ saved ->
            mutableSaveResult.value =
                if (saved) ResultWrapper.Success(Unit) else ResultWrapper.Error.Message(ContextHolder.context.getString(R.string.settings_edit_profile_save_failed))
        }) { sendRole() }
    }

    /** The first step of changing the email: the new address is sent, and the backend verifies it. */
    fun requestEmailVerification() {
        val address = email.value.orEmpty()
        // The address must match the platform's email pattern, which an empty value fails.
        if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
            emailError.value = R.string.settings_edit_profile_invalid_email
            return
        }
        emailError.value = null
        // With onResult given, a success does not close the screen but arms the second step, and a
        // failure posts saveError.
        save({ saved -> if (saved) isRequestingEmailVerification.value = true else saveError.value = R.string.settings_edit_profile_save_failed }) {
            UpdateEmailSuspendLambda(this).invoke()
        }
    }

    /** The next step: the profile is fetched again, and the screen closes once it holds the new email. */
    fun continueEmailVerification() = viewModelScope.launch {
        startLoading()
        val profile = userRepository.refreshProfile().getOrNull()
        stopLoading()
        if (profile != null && profile.email == email.value) close.value = true
        else saveError.value = R.string.settings_edit_profile_email_not_verified
    }

    /**
     * Both use the default outcome, so a success closes the screen.
     */
    fun saveCountry() = save { app.editprofile.UpdateCountrySuspendLambda(this).invoke() }

    fun saveDateOfBirth() = save { app.editprofile.UpdateDateOfBirthSuspendLambda(this).invoke() }

    /** Tells the screen that opened edit profile that the profile changed. */
    fun requestResult(context: Context) {
        // Walks the wrapper chain through baseContext until it meets an Activity. The walk ends at
        // the first context that is not a ContextWrapper, and then no result is set.
        generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()?.setResult(Activity.RESULT_OK)
    }

    /**
     * Runs an update, which sets isSaving when the backend answers with the profile. onResult gets
     * that outcome; by default a success closes the screen and a failure shows the error.
     */
    private fun save(
        onResult: ((Boolean) -> Unit)? = null,
        update: suspend SettingsEditProfileViewModel.() -> Unit,
    ) = viewModelScope.launch {
        // Reset first, so a true left by an earlier save is not read as this update's success.
        isSaving.value = false
        update()
        val saved = isSaving.value == true
        when {
            onResult != null -> onResult(saved)
            saved -> close.value = true
            else -> saveError.value = R.string.settings_edit_profile_save_failed
        }
    }
}
