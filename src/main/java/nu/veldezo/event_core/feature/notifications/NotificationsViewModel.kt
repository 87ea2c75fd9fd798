/*
 * Supplies the current event's notification list and the pagination used to fetch more. The list
 * mirrors the database entry for ColorPalette.eventId(). A null entry becomes an empty list, and
 * changes are debounced by 200 ms. The init block fetches from the repository and keeps the
 * returned pagination.
 */
package nu.veldezo.event_core.feature.notifications

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import theme.ColorPalette
import extensions.debounce
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.shared.data.model.Pagination
import repository.NotificationsRepository
import tracking.Tracker

@HiltViewModel
class NotificationsViewModel @Inject constructor(val repository: NotificationsRepository, val tracker: Tracker
) : BaseViewModel() {

    /**
     * Null until the first fetch returns, and the fragment treats null as having no next page.
     */
    var pagination: Pagination? = null

    val mutableNotifications = MediatorLiveData<List<Notification>>().apply {
        addSource(repository.database.notificationsFor(ColorPalette.eventId())
            .map { it?.notifications.orEmpty() }
            .debounce(viewModelScope, 200L)) { newItems ->
            value = newItems
        }
    }
    val notifications = mutableNotifications as LiveData<List<Notification>>

    init {
        viewModelScope.launch {
            pagination = repository.fetchNotifications()
        }
    }
}
