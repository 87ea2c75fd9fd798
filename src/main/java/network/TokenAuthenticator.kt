package network

import app.prefs.AuthStorage
import app.prefs.PutAuthTokenAction
import extensions.edit
import nu.veldezo.sportid.data.model.AuthToken
import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator : Authenticator {

    private val client = OkHttpClient()

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        val refreshToken = AuthStorage.loadAuthToken()?.refreshToken ?: return null
        val adapter = AuthStorage.moshi.adapter(AuthToken::class.java)
        val body = AuthStorage.moshi.adapter(Map::class.java)
            .toJson(mapOf("refresh_token" to refreshToken))
            .toRequestBody("application/json".toMediaType())
        val url = response.request.url.resolve("/auth/refresh") ?: return null
        val token = client.newCall(Request.Builder().url(url).post(body).build()).execute().use {
            if (!it.isSuccessful) return null
            it.body?.string()?.let(adapter::fromJson)
        } ?: return null
        AuthStorage.defaultPreferences.edit(action = PutAuthTokenAction(token))
        return response.request.newBuilder()
            .header("Authorization", "Bearer ${token.accessToken}")
            .build()
    }
}
