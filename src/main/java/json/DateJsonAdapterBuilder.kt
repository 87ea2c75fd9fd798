package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date

class DateJsonAdapterBuilder {

    fun build(): JsonAdapter<Date> = object : JsonAdapter<Date>() {
        override fun fromJson(reader: JsonReader): Date? =
            Date.from(OffsetDateTime.parse(reader.nextString()).toInstant())

        override fun toJson(writer: JsonWriter, value: Date?) {
            writer.value(value?.let {
                DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(it.toInstant().atOffset(ZoneOffset.UTC))
            })
        }
    }.nullSafe()
}
