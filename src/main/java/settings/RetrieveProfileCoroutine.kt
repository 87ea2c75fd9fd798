/*
 * Fetches the profile under a loading indicator, sets loadingFlow from the result, and runs the
 * optional callback only when data came back.
 */
package settings

import profile.ProfileState
import config.AppConfig
import result.dataOrNull
import nu.veldezo.event_core.feature.settings.SettingsViewModel

/**
 *  Retrieve the user profile
 */
internal suspend fun retrieveProfileCoroutine(viewModelRef: SettingsViewModel, onResponse: (() -> Unit)?): Unit {
    viewModelRef.showLoading()
    val profileData = viewModelRef.profileRepository.getProfile()

    profileData.dataOrNull()?.let {

        // With event settings enabled, the flag is true when the profile lacks an event settings
        // id; otherwise it is true for a Full profile state.
        viewModelRef.loadingFlow.value = if (AppConfig.hasEventSettings()) {
            it.profile.eventSettings?.id == null
        } else {
            it is ProfileState.Full
        }

        onResponse?.invoke()
    }

    viewModelRef.hideLoading()
}
