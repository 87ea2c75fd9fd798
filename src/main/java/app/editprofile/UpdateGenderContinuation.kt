/*
 * Sends the selected gender's key as a profile update once awaitReady returns, then calls
 * onFinished.
 */
package app.editprofile

import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import result.dataOrNull

suspend fun SettingsEditProfileViewModel.updateGender() {
    awaitReady()
    // genderLive.value!! throws before any request if no gender is set.
    val response = userRepository.updateProfile(
        mapOf("gender" to genderLive.value!!.key)
    )
    // isSaving turns true only when dataOrNull yields a non-null Profile; onFinished runs either
    // way.
    response.dataOrNull<Profile?>()?.let { isSaving.value = true }
    onFinished()
}
