/*
 * Converts a Position to and from a JSON array of numbers in the order longitude, latitude and
 * optional altitude. Reading collects every number in the array before checking it, and writing
 * emits two or three numbers, or a JSON null when the value is null.
 */
package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import geo.Position

internal class PositionJsonAdapter : JsonAdapter<Position>() {

    @FromJson
    override fun fromJson(reader: JsonReader): Position {
        val coordinates = buildList {
            reader.beginArray()
            while (reader.hasNext()) {
                add(reader.nextDouble())
            }
            reader.endArray()
        }

        // For example, [12.5] yields one value and fails here. [12.5, 55.7, 3.0] sets altitude
        // 3.0, and any numbers past the third are read but dropped.
        if (coordinates.size < 2) {
            throw JsonDataException("Coordinates must have at least two values, missing values at ${reader.path}")
        }

        return Position(
            longitude = coordinates[0],
            latitude = coordinates[1],
            altitude = coordinates.getOrNull(2)
        )
    }


    @ToJson
    override fun toJson(writer: JsonWriter, value: Position?) {
        if (value != null) {
            writer.beginArray()
            writer.value(value.longitude)
            writer.value(value.latitude)
            value.altitude?.let { writer.value(it) }
            writer.endArray()
        } else {
            writer.nullValue()
        }
    }
}
