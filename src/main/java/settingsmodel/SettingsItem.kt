package settingsmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction

/** A row of the settings and edit-profile lists. */
sealed class SettingsItem {
    /** A button that runs [action]; without an icon when iconRes is null. */
    data class SettingsButtonItem(
        @DrawableRes val iconRes: Int? = null,
        val action: SettingsButtonAction
    ) : SettingsItem()

    data class SettingsHeaderItem(@StringRes val titleRes: Int) : SettingsItem()

    /** An on/off row that sends [action] when flipped. */
    data class SettingsToggleItem(
        @DrawableRes val iconRes: Int,
        val checked: Boolean,
        val action: SettingsSwitchAction
    ) : SettingsItem()

    /** A notification switch; key names its notification channel. */
    data class SettingsSwitchItem(
        @DrawableRes val iconRes: Int,
        val key: String,
        val checked: Boolean,
        val action: SettingsSwitchAction
    ) : SettingsItem()

    data class NameItem(val firstName: String?, val lastName: String?) : SettingsItem()

    /** A profile value that opens its edit screen through [action]. */
    data class ActionItem(val value: String, val action: SettingsButtonAction) : SettingsItem()

    object Divider : SettingsItem()
}
