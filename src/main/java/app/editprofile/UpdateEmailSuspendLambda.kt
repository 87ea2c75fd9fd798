/*
 * Sends the entered email unchanged as the "email" field of a profile update. isSaving is set to
 * true only when the unwrapped result is a non-null Profile.
 */
package app.editprofile

import network.unwrap
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

class UpdateEmailSuspendLambda(
    private val viewModel: SettingsEditProfileViewModel
) {
    suspend fun invoke(): Unit {
        this.viewModel.startLoading()
        // email must be non-null here, or the !! throws after startLoading has run.
        val email = this.viewModel.email.getValue()!!
        if (unwrap(
                this.viewModel.userRepository.updateProfile(
                    mapOf("email" to email)
                )
            ) as Profile? != null
        ) {
            this.viewModel.isSaving.setValue(true)
        }
        this.viewModel.stopLoading()
    }
}
