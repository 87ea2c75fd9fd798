/*
 * Each appearance pairs an AppCompatDelegate night-mode constant in setting with a label string
 * resource. nameRes returns the same resource as label.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import events.tracx.mylapscuco2022.R

enum class AppAppearance(val setting: Int, @StringRes val label: Int) {
    SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.appearance_system),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO, R.string.appearance_light),
    DARK(AppCompatDelegate.MODE_NIGHT_YES, R.string.appearance_dark);

    @get:StringRes
    val nameRes: Int
        get() = label
}
