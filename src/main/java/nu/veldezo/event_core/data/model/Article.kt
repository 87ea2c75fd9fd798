/*
 * A Moshi-generated JSON model of an article. id is required, and every other field becomes null
 * when missing.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Article(
    val id: Long,
    val title: String? = null,
    val subtitle: String? = null,
    val text: String? = null,
    val publishedAt: ZonedDateTime? = null,
    val image: String? = null,
    val actionTitle: String? = null,
    val actionUrl: String? = null,
)
