/*
 * Turns Retrofit response bodies into typed values with Moshi. The body is read whole into a
 * generic tree, then up to envelopeDepth single-key "data" wrapper objects are stripped before the
 * adapter converts what is left.
 */
package converter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class JsonConverterFactory(private val moshi: Moshi, private val envelopeDepth: Int) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Returning null lets Retrofit fall through to later converters for these two types.
        if (type == Unit::class.java || type == ResponseBody::class.java) return null
        val adapter = moshi.adapter<Any>(type)
        return Converter<ResponseBody, Any?> { body ->
            body.use {
                var value = JsonReader.of(it.source()).readJsonValue()
                // Example with depth 2: {"data":{"data":[1]}} becomes [1]; a map holding "data"
                // plus any other key is left as it is, and a depth of zero strips nothing.
                repeat(envelopeDepth) {
                    val envelope = value as? Map<*, *>
                    if (envelope != null && envelope.size == 1 && envelope.containsKey("data")) {
                        value = envelope["data"]
                    }
                }
                adapter.fromJsonValue(value)
            }
        }
    }
}
