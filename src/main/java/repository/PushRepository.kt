/*
 * Thin wrappers that register or delete a push token through the event API. Failures come back as
 * Result values and nothing is cached.
 */
package repository

import network.EventApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PushRepository @Inject constructor(private val api: EventApi) {

    suspend fun registerPushToken(token: String): Result<Unit> =
        request { api.registerPushToken(mapOf("token" to token)) }

    suspend fun deletePushToken(token: String): Result<Unit> = request { api.deletePushToken(token) }
}
