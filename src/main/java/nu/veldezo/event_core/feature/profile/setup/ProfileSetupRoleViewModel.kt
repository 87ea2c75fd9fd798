/*
 * Holds the chosen profile role, starting at PARTICIPANT, and exposes it read-only; isValid maps
 * every role value to true.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import base.BaseViewModel
import nu.veldezo.event_core.data.model.ProfileRole

class ProfileSetupRoleViewModel : BaseViewModel() {

    private val _role = MutableLiveData(ProfileRole.PARTICIPANT)

    val role = _role as LiveData<ProfileRole>

    val isValid: LiveData<Boolean> = Transformations.map(role) { true }

    fun setRole(role: ProfileRole) {
        _role.value = role
    }
}
