/*
 * Uploads the avatar bytes through the view model's user repository with loading shown around the
 * call. The unwrapped result is not used, and no saving state is set.
 */
package app.editprofile

import network.unwrap
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

class UpdateAvatarSuspendLambda(
    private val viewModel: SettingsEditProfileViewModel,
    private val avatarBytes: ByteArray
) {
    suspend fun invoke(): Unit {
        this.viewModel.startLoading()
        unwrap(
            this.viewModel.userRepository.uploadAvatar(this.avatarBytes)
        )
        this.viewModel.stopLoading()
    }
}
