/*
 * Saves the general updates choice through whichever backend is active, reloading when the
 * response has no error, all between show and hide loading.
 */
package settings

import backend.SettingsBackend
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel
import nu.veldezo.event_core.feature.settings.SettingsViewModel.Companion.reloadIfNoError

/**
 * Update the 'receive general updates' setting
 */
internal suspend fun SettingsViewModel.updateGeneralUpdatesCoroutine(isChecked: Boolean): Unit {
    showLoading()
    delay(200)

    // The settings service is checked first; if neither backend flag is set, no request is sent
    // and loading just shows and hides.
    when {
        SettingsBackend.usesSettingsService() -> {
            val updateResponse = settingsRepository.updateSettings(
                mapOf(
                    "general_updates" to isChecked
                )
            )
            reloadIfNoError(updateResponse)
        }
        SettingsBackend.usesProfileService() -> {
            // The profile service gets the flag nested one level down, e.g. checked true sends
            // {event_settings: {general_updates: true}}.
            val updateResponse =
                profileRepository.updateEventSettings(
                    mapOf(
                        "event_settings" to mutableMapOf(
                            "general_updates" to isChecked
                        )
                    )
                )

            reloadIfNoError(updateResponse)
        }
    }

    hideLoading()
}
