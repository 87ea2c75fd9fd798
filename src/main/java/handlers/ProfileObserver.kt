package handlers

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment

class ProfileObserver(private val fragment: SettingsPinCodeFragment) : Observer<Profile?> {
    override fun onChanged(value: Profile?) {
        if (value == null) fragment.viewModel.dismiss()
    }
}
