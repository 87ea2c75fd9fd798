package network

import nu.veldezo.sportid.data.model.AuthToken
import retrofit2.http.Body
import retrofit2.http.POST

/** SportID's account endpoints. */
interface AuthenticationService {

    /** Creates an account from the registration form's fields and signs it in. */
    @POST("auth/register")
    suspend fun register(@Body fields: Map<String, @JvmSuppressWildcards Any?>): AuthToken

    /** Mails a password reset link to the address. */
    @POST("auth/password/reset")
    suspend fun resetPassword(@Body body: Map<String, String>): Unit
}
