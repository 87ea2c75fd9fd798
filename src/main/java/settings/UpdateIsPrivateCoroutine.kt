/*
 * Saves the profile visibility choice through the profile repository between show and hide
 * loading, then reloads when the update returns no error.
 */
package settings

import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel
import nu.veldezo.event_core.feature.settings.SettingsViewModel.Companion.reloadIfNoError

/**
 * Update the profile visibility setting
 */
internal suspend fun SettingsViewModel.updateIsPrivateCoroutine(isChecked: Boolean): Unit {
    showLoading()
    delay(200)

    val updateResponse = profileRepository.updateIsPrivate(isChecked, null)
    reloadIfNoError(updateResponse)

    hideLoading()
}
