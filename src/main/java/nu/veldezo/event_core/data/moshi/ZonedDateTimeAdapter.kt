/*
 * Converts ISO-8601 offset date-time strings to ZonedDateTime and back, normalising both
 * directions to UTC. For example, "2021-06-01T12:00+02:00" is read as 10:00 UTC and written back
 * with a Z offset, and null passes through as null.
 */
package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal class ZonedDateTimeAdapter {

    @FromJson
    fun fromJson(time: String?): ZonedDateTime? {
        if (time == null) return null

        // A string without an offset makes parse throw DateTimeParseException.
        return ZonedDateTime.parse(time, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            .withZoneSameInstant(ZoneOffset.UTC)
    }

    @ToJson
    fun toJson(time: ZonedDateTime?): String? {
        return time?.withZoneSameInstant(ZoneOffset.UTC)
            ?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }
}
