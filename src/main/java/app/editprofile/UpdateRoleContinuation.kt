/*
 * Sends roleLive's value through updateRole after awaitReady, sets isSaving on a non-null Profile,
 * then calls onFinished.
 */
package app.editprofile

import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import result.dataOrNull

suspend fun SettingsEditProfileViewModel.updateRole() {
    awaitReady()
    // No !! here, so a null role is passed to updateRole as is.
    val newRole = roleLive.value
    val response = userRepository.updateRole(newRole)
    response.dataOrNull<Profile?>()?.let { isSaving.value = true }
    onFinished()
}
