/*
 * Sends the current and new password together in one profile update after awaitReady, then calls
 * onFinished.
 */
package app.editprofile

import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import result.dataOrNull

suspend fun SettingsEditProfileViewModel.updatePassword() {
    awaitReady()
    // Either password field being null throws through !! before any request is made.
    val response = userRepository.updateProfile(
        mapOf(
            "old_password" to currentPassword.value!!,
            "new_password" to newPassword.value!!,
        )
    )
    // Only a non-null Profile sets isSaving.
    response.dataOrNull<Profile?>()?.let { isSaving.value = true }
    onFinished()
}
