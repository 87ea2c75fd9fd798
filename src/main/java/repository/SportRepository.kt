/*
 * Handles sign-up, login and password-reset requests against the authentication service. A
 * successful sign-in writes the auth token to AuthStorage preferences. The email used is kept in
 * the "account" SportIdRecord so it can be prefilled later. countryCode comes from a location
 * lookup and is null on any failure.
 */
package repository

import analytics.AnalyticsTracker
import api.SportApi
import app.prefs.AuthStorage
import app.prefs.PutAuthTokenAction
import extensions.edit
import network.AuthenticationService
import network.LocationService
import nu.veldezo.sportid.data.model.AuthToken
import storage.SportDataStore
import storage.SportIdRecord

class SportRepository(
    val sportApi: SportApi,
    private val authenticationService: AuthenticationService,
    private val locationService: LocationService,
    private val dataStore: SportDataStore,
    val analyticsTracker: AnalyticsTracker,
) {

    suspend fun register(fields: Map<String, Any?>): Result<AuthToken> =
        signIn(fields["email"] as? String) { authenticationService.register(fields) }

    suspend fun login(email: String, password: String): Result<AuthToken> =
        signIn(email) { authenticationService.login(mapOf("email" to email, "password" to password)) }

    /**
     * Shared by register and login. On success it writes the token first and then saves the email
     * if one was given; on failure nothing is written.
     */
    private suspend inline fun signIn(email: String?, block: () -> AuthToken): Result<AuthToken> {
        val result = request(block)
        result.getOrNull()?.let { token ->
            AuthStorage.defaultPreferences.edit(action = PutAuthTokenAction(token))
            email?.let { saveEmail(it) }
        }
        return result
    }

    suspend fun sendResetPasswordEmail(email: String): Result<Unit> {
        val result = request { authenticationService.resetPassword(mapOf("email" to email)) }
        if (result.isSuccess) saveEmail(email)
        return result
    }

    suspend fun prefilledEmail(): String? = dataStore.get(ACCOUNT)?.fields?.get("email")

    suspend fun countryCode(): String? = request { locationService.getLocation() }.getOrNull()?.countryCode

    /**
     * Merges the email into the record's existing fields, so other keys survive and any older
     * email is replaced. For example, {"name":"A"} becomes {"name":"A","email":e}.
     */
    private suspend fun saveEmail(email: String) {
        val fields = dataStore.get(ACCOUNT)?.fields.orEmpty()
        dataStore.put(SportIdRecord(ACCOUNT, fields + ("email" to email)))
    }

    private companion object {
        const val ACCOUNT = "account"
    }
}
