package backend

import app.prefs.AuthStorage
import theme.ColorPalette

/** Which service keeps the user's event settings: */
object SettingsBackend {
    fun usesSettingsService() = ColorPalette.allowFeatureSettings() && !AuthStorage.hasAuthToken()

    fun usesProfileService() = ColorPalette.allowFeatureSettings() && AuthStorage.hasAuthToken()
}
