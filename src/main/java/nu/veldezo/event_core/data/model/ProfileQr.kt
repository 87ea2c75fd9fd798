package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/** What the profile's QR code holds: its participant (-1 when none) and its identifier. */
@JsonClass(generateAdapter = true)
data class ProfileQr(
    val participantId: Long,
    val identifier: String?
)
