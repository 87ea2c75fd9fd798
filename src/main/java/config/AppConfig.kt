package config

import theme.ColorPalette

/** The app's configuration switches. */
object AppConfig {
    /** Settings are kept per event, the switch that ColorPalette reads from config.xml. */
    fun hasEventSettings() = ColorPalette.useEventSettings()
}
