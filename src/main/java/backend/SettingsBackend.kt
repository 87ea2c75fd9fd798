package backend

import app.prefs.AuthStorage
import theme.ColorPalette

/**
 * Which service keeps the user's event settings: the profile service when signed in, the
 * settings service otherwise; neither when feature settings are not offered.
 */
object SettingsBackend {
    fun usesSettingsService() = ColorPalette.allowFeatureSettings() && !AuthStorage.hasAuthToken()

    fun usesProfileService() = ColorPalette.allowFeatureSettings() && AuthStorage.hasAuthToken()
}
