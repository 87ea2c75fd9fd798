package repository

import network.EventApi
import javax.inject.Inject
import javax.inject.Singleton

/** The device's push token at the backend. */
@Singleton
class PushRepository @Inject constructor(private val api: EventApi) {

    suspend fun registerPushToken(token: String): Result<Unit> =
        request { api.registerPushToken(mapOf("token" to token)) }

    suspend fun deletePushToken(token: String): Result<Unit> = request { api.deletePushToken(token) }
}
