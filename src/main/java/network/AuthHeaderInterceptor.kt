package network

import app.prefs.AuthStorage
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the stored access token, when there is one, as a bearer Authorization header. */
class AuthHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = AuthStorage.loadAuthToken() ?: return chain.proceed(chain.request())
        return chain.proceed(
            chain.request().newBuilder()
                .header("Authorization", "Bearer ${token.accessToken}")
                .build()
        )
    }
}
