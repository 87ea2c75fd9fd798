/*
 * Wraps the logout handler call in show and hide loading; with no handler set, only the loading
 * state toggles.
 */
package settings

import auth.Auth
import nu.veldezo.event_core.feature.settings.SettingsViewModel

/**
 * Sign out
 */
internal suspend fun logoutCoroutine(viewModelRef: SettingsViewModel): Unit {
    viewModelRef.showLoading()

    Auth.logoutHandler?.logout()

    viewModelRef.hideLoading()
}
