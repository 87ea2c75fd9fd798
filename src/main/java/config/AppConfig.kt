/*
 * Reports whether event settings are used, by delegating to ColorPalette.
 */
package config

import theme.ColorPalette

object AppConfig {
    fun hasEventSettings() = ColorPalette.useEventSettings()
}
