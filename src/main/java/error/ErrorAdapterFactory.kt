/*
 * A Moshi factory that wraps the next adapter for every type, so a value that fails to decode
 * reads as null instead of failing the whole document.
 */
package error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object ErrorAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*> {
        val next = moshi.nextAdapter<Any>(this, type, annotations)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                // Decoding a peeked copy lets the real reader skip exactly one value whether
                // decoding succeeds or throws JsonDataException; other exceptions are not caught.
                val peeked = reader.peekJson()
                return try {
                    next.fromJson(peeked).also { reader.skipValue() }
                } catch (e: JsonDataException) {
                    reader.skipValue()
                    null
                } finally {
                    peeked.close()
                }
            }

            override fun toJson(writer: JsonWriter, value: Any?) = next.toJson(writer, value)

            override fun toString() = "ErrorAdapterFactory($next)"
        }
    }
}
