/*
 * The row types of the settings list; SettingsAdapter picks a layout and a binding for each
 * subtype. Only button items may have no icon, while toggle and switch items require one.
 */
package settingsmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction

sealed class SettingsItem {
    data class SettingsButtonItem(
        @DrawableRes val iconRes: Int? = null,
        val action: SettingsButtonAction
    ) : SettingsItem()

    data class SettingsHeaderItem(@StringRes val titleRes: Int) : SettingsItem()

    data class SettingsToggleItem(
        @DrawableRes val iconRes: Int,
        val checked: Boolean,
        val action: SettingsSwitchAction
    ) : SettingsItem()

    data class SettingsSwitchItem(
        @DrawableRes val iconRes: Int,
        val key: String,
        val checked: Boolean,
        val action: SettingsSwitchAction
    ) : SettingsItem()

    data class NameItem(val firstName: String?, val lastName: String?) : SettingsItem()

    data class ActionItem(val value: String, val action: SettingsButtonAction) : SettingsItem()

    /**
     * A single object, so every Divider is equal and the diff treats dividers as the same item.
     */
    object Divider : SettingsItem()
}
