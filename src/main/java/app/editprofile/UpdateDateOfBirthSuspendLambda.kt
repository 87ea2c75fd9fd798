/*
 * Saves the birth date as the "date_of_birth" field of a profile update. isSaving is set to true
 * only when the unwrapped result is a non-null Profile. Loading is started before the update and
 * stopped after it.
 */
package app.editprofile

import java.time.format.DateTimeFormatter
import network.unwrap
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

class UpdateDateOfBirthSuspendLambda(
    private val viewModel: SettingsEditProfileViewModel
) {
    suspend fun invoke(): Unit {
        this.viewModel.startLoading()
        // birthDate must be set before invoke. The !! throws on null after loading has started.
        val localDate = this.viewModel.birthDate.getValue()!!
        // The pattern gives a zero-padded ISO-style date; for example, 5 March 1990 becomes
        // "1990-03-05".
        val formatted = localDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        if (unwrap(
                this.viewModel.userRepository.updateProfile(
                    mapOf("date_of_birth" to formatted)
                )
            ) as Profile? != null
        ) {
            this.viewModel.isSaving.setValue(true)
        }
        this.viewModel.stopLoading()
    }
}
