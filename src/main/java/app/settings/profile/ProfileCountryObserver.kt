/*
 * Fills the country field of the edit-profile fragment with the display name of the observed
 * profile's country code.
 */
package app.settings.profile

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment
import nl.darkbyte.country_data.Country

class ProfileCountryObserver(private val fragment: SettingsEditProfileCountryFragment) :
    Observer<Profile?> {

    override fun onChanged(value: Profile?) {
        // Nothing is written when the profile or its country code is null, so the field keeps
        // whatever it already shows.
        value?.countryCode?.run {
            // Prefill view when the profile is loaded
            fragment.binding.countryInput.setText(
                Country.fromCountryCode(this).displayName
            )
        }
    }
}
