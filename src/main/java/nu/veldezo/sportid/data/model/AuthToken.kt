package nu.veldezo.sportid.data.model

import com.squareup.moshi.JsonClass

/** The SportID session: the token sent with each call and the one that renews it. */
@JsonClass(generateAdapter = true)
data class AuthToken(
    val accessToken: String,
    val refreshToken: String?
)
