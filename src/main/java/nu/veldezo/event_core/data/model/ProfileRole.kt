/*
 * Profile roles, each with a label resource. The companion names are aliases for existing
 * constants, so SUPPORTER and HOST are the same object as ORGANIZER and compare equal to it.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import events.tracx.mylapscuco2022.R

enum class ProfileRole(@StringRes val nameRes: Int) {
    PARTICIPANT(R.string.role_name_participant),
    VOLUNTEER(R.string.role_name_volunteer),
    ORGANIZER(R.string.role_name_organizer);

    companion object {
        @JvmField
        val SUPPORTER = ORGANIZER

        @JvmField
        val HOST = ORGANIZER

        @JvmField
        val ACCOMPANYING = VOLUNTEER
    }
}
