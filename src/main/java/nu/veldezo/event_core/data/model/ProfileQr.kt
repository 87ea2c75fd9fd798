/*
 * The payload for a profile QR code: a participant id and a nullable identifier.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileQr(
    val participantId: Long,
    val identifier: String?
)
