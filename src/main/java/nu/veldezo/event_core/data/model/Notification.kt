/*
 * A sealed set of notification payloads. The generator argument points Moshi at
 * NotificationJsonAdapter for the base type, which selects a subclass from a type field. Each
 * subclass keeps its own generated adapter for its fields.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "NotificationJsonAdapter")
sealed class Notification {
    @JsonClass(generateAdapter = true)
    data class Article(val articleId: Long) : Notification()

    @JsonClass(generateAdapter = true)
    data class OfficialResults(val raceId: Long? = null) : Notification()

    @JsonClass(generateAdapter = true)
    data class ParticipantStarted(val participant: Participant) : Notification()

    @JsonClass(generateAdapter = true)
    data class ParticipantPassed(val participant: Participant) : Notification()

    @JsonClass(generateAdapter = true)
    data class ParticipantFinished(val participant: Participant) : Notification()
}
