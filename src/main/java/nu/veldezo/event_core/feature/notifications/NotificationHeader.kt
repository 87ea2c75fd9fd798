/*
 * Maps the two sections of the notification list to the string resources of their header titles.
 */
package nu.veldezo.event_core.feature.notifications

import androidx.annotation.StringRes
import events.tracx.mylapscuco2022.R

enum class NotificationHeader(
    @StringRes val textRes: Int) {

    RECENT(R.string.notification_header_recent),
    EARLIER(R.string.notification_header_earlier)
}
