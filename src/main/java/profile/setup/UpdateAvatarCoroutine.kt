package profile.setup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel

fun ProfileSetupViewModel.updateAvatar(avatarBytes: ByteArray) =
    viewModelScope.launch {
        startLoading()

        // The upload's returned value, or its failure, is ignored before loading ends.
        profileApi.uploadAvatar(avatarBytes)
            .getOrNull()

        finishLoading()
    }
