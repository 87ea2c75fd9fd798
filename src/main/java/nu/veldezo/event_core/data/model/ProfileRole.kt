package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import events.tracx.mylapscuco2022.R

/**
 * The user's role at the event; nameRes is its label. The setup screen maps every constant to a
 * toggle, so these three are all. The other screens name the same roles differently: a supporter
 * or host is the organizer's role, an accompanying person the volunteer's.
 */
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
