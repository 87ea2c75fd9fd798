/*
 * Appends a live tracking switch row to the settings list passed in, when invoked as a no-argument
 * function.
 */
package settings

import events.tracx.mylapscuco2022.R
import kotlin.jvm.internal.Lambda
import settingsmodel.SettingsItem
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.SettingsSwitchAction

internal class LiveTrackingSettingFunction(
    private val items : MutableList<SettingsItem>,
    private val settings : EventSettings?) : Lambda<Unit>(0), () -> Unit
{
    override fun invoke() {
        // The switch shows as off when settings is null or its flag is null; the shared list
        // itself is mutated.
        items += SettingsItem.SettingsSwitchItem(
            R.drawable.ic_bell_padded,
            "live_tracking",
            settings?.liveTrackingUpdates ?: false,
            SettingsSwitchAction.LIVE_TRACKING_UPDATES
        )
    }
}
