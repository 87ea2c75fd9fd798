/*
 * When settings are allowed, a stored auth token selects the profile service and no token selects
 * the settings service; both checks are false when settings are disallowed.
 */
package backend

import app.prefs.AuthStorage
import theme.ColorPalette

object SettingsBackend {
    fun usesSettingsService() = ColorPalette.allowFeatureSettings() && !AuthStorage.hasAuthToken()

    fun usesProfileService() = ColorPalette.allowFeatureSettings() && AuthStorage.hasAuthToken()
}
