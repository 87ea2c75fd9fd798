/*
 * Reads and writes the Notification hierarchy as one flat JSON object whose type field names the
 * subclass. Reading buffers the whole object, picks a class from kinds and passes the remaining
 * fields to that class's adapter. Writing does the reverse and prepends the type key.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationJsonAdapter(private val moshi: Moshi) : JsonAdapter<Notification>() {

    /**
     * Maps each type string to its subclass. A subclass missing from this map can be neither read
     * nor written.
     */
    private val kinds = mapOf(
        "article" to Notification.Article::class.java,
        "official_results" to Notification.OfficialResults::class.java,
        "participant_started" to Notification.ParticipantStarted::class.java,
        "participant_passed" to Notification.ParticipantPassed::class.java,
        "participant_finished" to Notification.ParticipantFinished::class.java
    )

    override fun fromJson(reader: JsonReader): Notification? {
        // JSON null yields null. For example, {"type":"article","articleId":5} becomes Article(5).
        val value = reader.readJsonValue() ?: return null
        val fields = value as? Map<*, *> ?: throw JsonDataException("Expected a notification object at ${reader.path}")
        val type = fields["type"] as? String
        // A missing or non-string type produces a null key, which also fails here.
        val kind = kinds[type] ?: throw JsonDataException("Unknown notification type $type at ${reader.path}")
        return moshi.adapter(kind).fromJsonValue(fields - "type")
    }

    override fun toJson(writer: JsonWriter, value: Notification?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Looks up the type string by exact class; first throws if the class is not in kinds.
        val type = kinds.entries.first { it.value == value.javaClass }.key
        @Suppress("UNCHECKED_CAST")
        val adapter = moshi.adapter(value.javaClass) as JsonAdapter<Notification>
        val fields = adapter.toJsonValue(value) as Map<*, *>
        writer.jsonValue(mapOf("type" to type) + fields)
    }
}
