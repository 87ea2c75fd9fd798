/*
 * Reads the stored appearance setting once, at construction, and exposes it as LiveData; the
 * fragment writes picks through mutableAppearance. first needs some AppAppearance whose setting
 * equals the stored int, or -1 when nothing is stored.
 */
package nu.veldezo.event_core.feature.settings.appearance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import nu.veldezo.event_core.data.model.AppAppearance
import preferences.AppPreferences

internal class SettingsAppearanceViewModel : BaseViewModel() {

    val mutableAppearance: MutableLiveData<AppAppearance>
    val appearance: LiveData<AppAppearance>

    init {
        val preferenceAppearance =
            AppPreferences.defaultPreferences.getInt("dark_mode_setting", -1)
        mutableAppearance = MutableLiveData(AppAppearance.values().first {
            it.setting == preferenceAppearance
        })
        appearance = mutableAppearance as LiveData<AppAppearance>
    }
}
