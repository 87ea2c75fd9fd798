/*
 * Saves the chosen country by sending its code as the "country" field of a profile update.
 * isSaving becomes true only when the unwrapped result is a non-null Profile.
 */
package app.editprofile

import network.unwrap
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

class UpdateCountrySuspendLambda(
    private val viewModel: SettingsEditProfileViewModel
) {
    suspend fun invoke(): Unit {
        this.viewModel.startLoading()
        // countryLive must hold a value before invoke. Otherwise the !! throws after startLoading
        // has already run.
        val code = this.viewModel.countryLive.getValue()!!.code
        if (unwrap(
                this.viewModel.userRepository.updateProfile(
                    mapOf("country" to code)
                )
            ) as Profile? != null
        ) {
            this.viewModel.isSaving.setValue(true)
        }
        this.viewModel.stopLoading()
    }
}
