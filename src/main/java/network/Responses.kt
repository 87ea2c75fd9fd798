package network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.model.Pagination

@JsonClass(generateAdapter = true)
data class Page<T>(
    val data: List<T>,
    val pagination: Pagination?
)

@JsonClass(generateAdapter = true)
data class UnreadNotifications(
    @Json(name = "unread_count") val unreadCount: Int
)

@JsonClass(generateAdapter = true)
data class ProfileResponse(
    val profile: Profile,
    @Json(name = "missing_fields") val missingFields: List<String> = emptyList()
)
