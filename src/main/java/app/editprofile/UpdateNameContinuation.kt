/*
 * Saves first and last name together in one profile update after awaitReady, then calls
 * onFinished.
 */
package app.editprofile

import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import result.dataOrNull

suspend fun SettingsEditProfileViewModel.updateName() {
    // Suspends before the name fields are read and the request is sent.
    awaitReady()
    val response = userRepository.updateProfile(
        mapOf(
            "first_name" to firstName.value!!,
            "last_name" to lastName.value!!,
        )
    )
    // isSaving is set only for a non-null Profile; failure still reaches onFinished.
    response.dataOrNull<Profile?>()?.let { isSaving.value = true }
    onFinished()
}
