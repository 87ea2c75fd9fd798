/*
 * Moshi-mapped token pair: the access token is required and the refresh token may be null.
 */
package nu.veldezo.sportid.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthToken(
    val accessToken: String,
    val refreshToken: String?
)
