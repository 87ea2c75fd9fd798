package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import events.tracx.mylapscuco2022.R

/** The dark mode choices: setting is the AppCompatDelegate night mode, label its name. */
enum class AppAppearance(val setting: Int, @StringRes val label: Int) {
    SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.appearance_system),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO, R.string.appearance_light),
    DARK(AppCompatDelegate.MODE_NIGHT_YES, R.string.appearance_dark);

    /** The label under the name the appearance screen's observer reads. */
    @get:StringRes
    val nameRes: Int
        get() = label
}
