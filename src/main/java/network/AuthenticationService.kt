package network

import nu.veldezo.sportid.data.model.AuthToken
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthenticationService {

    @POST("auth/register")
    suspend fun register(@Body fields: Map<String, @JvmSuppressWildcards Any?>): AuthToken

    @POST("auth/login")
    suspend fun login(@Body body: Map<String, String>): AuthToken

    @POST("auth/password/reset")
    suspend fun resetPassword(@Body body: Map<String, String>): Unit
}
