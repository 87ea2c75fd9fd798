/*
 * Saves the newsletter subscription choice through the profile repository between show and hide
 * loading, then reloads when the update returns no error.
 */
package settings

import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel
import nu.veldezo.event_core.feature.settings.SettingsViewModel.Companion.reloadIfNoError

/**
 * Update the 'subscribe to the newsletter' setting
 */
internal suspend fun SettingsViewModel.updateNewsletterCoroutine(isChecked: Boolean): Unit {
    showLoading()
    delay(200)

    val updateResponse = profileRepository.updateNewsletter(isChecked)
    reloadIfNoError(updateResponse)

    hideLoading()
}
