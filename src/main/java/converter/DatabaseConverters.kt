/*
 * Lets Room store string-to-string maps as one JSON text column, using one Moshi adapter per
 * converter instance.
 */
package converter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Room does not build this class, so an instance must be handed to the database builder.
 */
@ProvidedTypeConverter
class DatabaseConverters(moshi: Moshi) {

    private val mapAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
    )

    @TypeConverter
    fun fromMap(value: Map<String, String>?): String? = value?.let(mapAdapter::toJson)

    @TypeConverter
    fun toMap(value: String?): Map<String, String>? = value?.let(mapAdapter::fromJson)
}
