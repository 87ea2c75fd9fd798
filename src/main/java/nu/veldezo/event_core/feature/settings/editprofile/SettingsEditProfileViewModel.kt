package nu.veldezo.event_core.feature.settings.editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import repository.ProfileApi
import base.BaseViewModel
import nl.darkbyte.country_data.Country
import extensions.toLiveData
import java.time.LocalDate
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.shared.data.model.Gender
import repository.ProfileApi as ProfileRepository
import utils.formatted

/**
 * Each field pairs a MutableLiveData writer with a read-only alias of the same instance; error
 * fields hold nullable Ints.
 */
internal class SettingsEditProfileViewModel(
    val userRepository: ProfileApi,
    val profileRepository: ProfileRepository,
) : BaseViewModel() {

    val firstName = MutableLiveData<String>()
    val firstNameError = MutableLiveData<Int?>()
    val firstNameErrorLive = firstNameError as LiveData<Int?>
    val lastName = MutableLiveData<String>()
    val lastNameError = MutableLiveData<Int?>()
    val lastNameErrorLive = lastNameError as LiveData<Int?>
    val birthDate = MutableLiveData<LocalDate>()
    /**
     * The cast only widens the type to nullable, and the same object is still returned.
     */
    val birthDateLive = birthDate as LiveData<LocalDate?>
    /**
     * Emits null while no birth date is set, otherwise the date formatted in the SHORT style.
     */
    val birthDateText = birthDateLive.map {
        it?.formatted(FormatStyle.SHORT)
    }
    val birthDateError = MutableLiveData<Int?>()
    val birthDateErrorLive = birthDateError as LiveData<Int?>
    val email = MutableLiveData<String>()
    val emailError = MutableLiveData<Int?>()
    val emailErrorLive = emailError as LiveData<Int?>
    val phone = MutableLiveData<String>()
    val phoneError = MutableLiveData<Int?>()
    val phoneErrorLive = phoneError as LiveData<Int?>
    val postalCode = MutableLiveData<String>()
    val postalCodeError = MutableLiveData<Int?>()
    val postalCodeErrorLive = postalCodeError as LiveData<Int?>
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
     * Starts as an empty string rather than null; the crop result replaces it with a URI string or
     * null.
     */
    val avatar = MutableLiveData("")

    val isSaving = MutableLiveData<Boolean>()
    val isSavingLive = isSaving.toLiveData()
}
