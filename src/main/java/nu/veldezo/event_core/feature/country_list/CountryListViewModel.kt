/*
 * Groups all countries by the uppercased first character of their display name, orders the groups
 * by key and sorts each group's countries by display name. toggle flips the expanded flag of one
 * group.
 */
package nu.veldezo.event_core.feature.country_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import countrylist.CountryGroup
import dagger.hilt.android.lifecycle.HiltViewModel
import nl.darkbyte.country_data.Countries
import javax.inject.Inject

@HiltViewModel
class CountryListViewModel @Inject constructor() : BaseViewModel() {

    private val _groups = MutableLiveData(
        Countries.all.groupBy { it.displayName.take(1).uppercase() }
            .toSortedMap()
            .map { (letter, countries) -> CountryGroup(letter, countries.sortedBy { it.displayName }) }
    )
    val groups: LiveData<List<CountryGroup>> = _groups

    fun toggle(group: CountryGroup) {
        // Keys are unique after groupBy, so at most one group matches; toggling "A" flips only the
        // A group.
        _groups.value = _groups.value.orEmpty().map {
            if (it.letter == group.letter) it.copy(expanded = !it.expanded) else it
        }
    }
}
