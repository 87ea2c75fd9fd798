/*
 * Drives the profile setup pager and its saves. currentPage moves with next and prev within
 * pageCount, and next past the last page calls finish. A saved role either advances, for a
 * participant, or finishes. finish fetches the profile, passes it to updateProfile, and then posts
 * the missing fields joined by commas or triggers finished.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import extensions.trigger
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.ProfileRole
import network.EventApi
import repository.ProfileApi
import repository.request

@HiltViewModel
class ProfileSetupViewModel @Inject constructor(
    val profileApi: ProfileApi,
    private val api: EventApi
) : BaseViewModel() {

    private val mutableCurrentPage = MutableLiveData(0)
    val currentPage: LiveData<Int> = mutableCurrentPage

    private val mutableMissingFields = MutableLiveData<String?>()
    val missingFields: LiveData<String?> = mutableMissingFields

    private val mutableFinished = MutableLiveData<Boolean>()
    val finished: LiveData<Boolean> = mutableFinished

    /**
     * Set by the caller. With the default of 1, next from page 0 finishes.
     */
    var pageCount = 1

    var profileRole: ProfileRole? = null

    var startNumber: String? = null
        private set

    fun onPageSelected(position: Int) {
        // Skips the same position, so a pager callback does not emit the page again.
        if (mutableCurrentPage.value != position) mutableCurrentPage.value = position
    }

    fun next() {
        val page = mutableCurrentPage.value ?: 0
        // Example: pageCount 3 on page 1 moves to 2; on page 2 it finishes.
        if (page + 1 < pageCount) mutableCurrentPage.value = page + 1 else finish()
    }

    fun prev() {
        val page = mutableCurrentPage.value ?: 0
        if (page > 0) mutableCurrentPage.value = page - 1
    }

    /**
     * Only on success is the role kept and the page moved on. A failed save leaves the role and
     * page as they were.
     */
    fun updateRole(role: ProfileRole?) {
        viewModelScope.launch {
            startLoading()
            val saved = profileApi.updateRole(role).isSuccess
            finishLoading()
            if (saved) {
                profileRole = role
                if (role == ProfileRole.PARTICIPANT) next() else finish()
            }
        }
    }

    fun updateStartNumber(number: String) {
        // An empty entry is stored as null.
        startNumber = number.ifEmpty { null }
        next()
    }

    fun onSaved() = Unit

    fun finishLoading() = stopLoading()

    fun finish() {
        viewModelScope.launch {
            startLoading()
            // If the request fails the response is null, updateProfile is skipped, and finished is
            // triggered.
            val response = request { api.getProfile() }.getOrNull()
            response?.let { profileApi.updateProfile(it.profile) }
            finishLoading()
            if (response != null && response.missingFields.isNotEmpty()) {
                // Example: missing [gender, country] becomes gender, country.
                mutableMissingFields.value = response.missingFields.joinToString(", ")
            } else {
                mutableFinished.trigger()
            }
        }
    }
}
