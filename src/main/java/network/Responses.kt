package network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.model.Pagination

/** One page of a paged list, with the links to its neighbours. */
@JsonClass(generateAdapter = true)
data class Page<T>(
    val data: List<T>,
    val pagination: Pagination?
)

@JsonClass(generateAdapter = true)
data class UnreadNotifications(
    @Json(name = "unread_count") val unreadCount: Int
)

/** The profile, and the required fields it still lacks (none when it is complete). */
@JsonClass(generateAdapter = true)
data class ProfileResponse(
    val profile: Profile,
    @Json(name = "missing_fields") val missingFields: List<String> = emptyList()
)
