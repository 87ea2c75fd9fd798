/*
 * Copies each observed profile's date of birth into the fragment view model's birthDate with
 * postValue, which may be called from any thread; a null profile changes nothing.
 */
package settings.dateofbirth

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment

class ProfileDateOfBirthListener(
    private val fragment: SettingsEditProfileDateOfBirthFragment,
) : Observer<Profile?> {
    override fun onChanged(profile: Profile?) {
        profile ?: return

        fragment.viewModel.birthDate.postValue(profile.dateOfBirth)
    }
}
