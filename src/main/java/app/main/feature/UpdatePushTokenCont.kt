package app.main.feature

import result.dataOrNull
import extensions.edit
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.main.MainViewModel
import preferences.AppPreferences
import preferences.PushTokenWriter
import timber.log.Timber

class UpdatePushTokenCont(
    val model: MainViewModel,
    val token: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Register the push token through the session manager
        val result = model.pushRepository.registerPushToken(token).dataOrNull()
        // Once the token was accepted
        result?.also {
            // Save the push token to the shared preferences
            AppPreferences.defaultPreferences.edit(action = PushTokenWriter(token))
            // Logs a fixed placeholder rather than the token value.
            Timber.d("PUSH_TOKEN: %s", "[hidden]")
        }
    }
}
