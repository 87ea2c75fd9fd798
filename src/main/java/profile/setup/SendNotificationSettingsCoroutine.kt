package profile.setup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel

fun ProfileSetupViewModel.sendNotificationSettings(settings: EventSettings) =
    viewModelScope.launch {
        startLoading()
        // onSaved runs only when saveSettings yields a non-null value; a failure yields null.
        profileApi.saveSettings(settings).getOrNull()?.run {
            onSaved()
        }
        finishLoading()
    }
