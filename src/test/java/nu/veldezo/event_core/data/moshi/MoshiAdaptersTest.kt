/*
 * Round-trips positions and times through Moshi with the two custom adapters registered. Positions
 * are JSON arrays of longitude, latitude and an optional altitude, and times are ISO strings
 * normalised to UTC.
 */
package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import geo.Position
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.time.ZoneOffset
import java.time.ZonedDateTime

class MoshiAdaptersTest {
    private val moshi = Moshi.Builder().add(PositionJsonAdapter()).add(ZonedDateTimeAdapter()).build()
    private val positions = moshi.adapter(Position::class.java)
    private val times = moshi.adapter(ZonedDateTime::class.java)

    @Test
    fun positionsAreLongitudeLatitudeAndOptionalAltitude() {
        assertEquals(Position(4.9, 52.4), positions.fromJson("[4.9, 52.4]"))
        // A fourth array element is dropped, and only the first three values are kept.
        assertEquals(Position(4.9, 52.4, 3.0), positions.fromJson("[4.9, 52.4, 3.0, 8.0]"))
        assertEquals("[4.9,52.4]", positions.toJson(Position(4.9, 52.4)))
        assertEquals("[4.9,52.4,3.0]", positions.toJson(Position(4.9, 52.4, 3.0)))
        // A one-element array has no latitude, so it is rejected.
        assertThrows(JsonDataException::class.java) { positions.fromJson("[4.9]") }
    }

    @Test
    fun timesAreMovedToUtc() {
        val time = times.fromJson("\"2022-05-01T12:00+02:00\"")!!
        // 12:00 at +02:00 is read as 10:00 UTC.
        assertEquals(ZonedDateTime.of(2022, 5, 1, 10, 0, 0, 0, ZoneOffset.UTC), time)
        // Writing converts back to UTC: the +02:00 zone is dropped and the same instant is written
        // with seconds and a Z suffix.
        assertEquals("\"2022-05-01T10:00:00Z\"", times.toJson(time.withZoneSameInstant(ZoneOffset.ofHours(2))))
    }
}
