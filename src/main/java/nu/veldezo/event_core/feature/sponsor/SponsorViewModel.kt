/*
 * Exposes the sponsor categories as LiveData read straight from the repository's DAO, and starts a
 * sponsor load as soon as it is created. The load runs in viewModelScope, so it is cancelled when
 * the view model is cleared.
 */
package nu.veldezo.event_core.feature.sponsor

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.SponsorCategory
import tracking.Tracker
import repositories.SponsorRepository

@HiltViewModel
class SponsorViewModel @Inject constructor(
    private val repository: SponsorRepository,
    val tracker: Tracker
) : BaseViewModel() {

    // Live data
    val sponsorCategories: LiveData<List<SponsorCategory>> = repository.sponsorDao.getSponsorCategories()

    init {
        viewModelScope.launch {
            repository.loadSponsors()
        }
    }

}
