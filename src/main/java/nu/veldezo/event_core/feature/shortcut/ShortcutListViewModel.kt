/*
 * Exposes the stored shortcuts for the event id held in ColorPalette. Creating the view model
 * launches one refresh of them from the repository.
 */
package nu.veldezo.event_core.feature.shortcut

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import model.ShortcutItems
import tracking.Tracker
import repository.ShortcutRepository
import theme.ColorPalette

@HiltViewModel
class ShortcutListViewModel @Inject constructor(
    val repository: ShortcutRepository,
    val resourceProvider: Tracker
) : BaseViewModel() {
    /**
     * Read once at construction with the event id at that moment. A later change to
     * ColorPalette.eventId does not change this source.
     */
    val shortcuts: LiveData<ShortcutItems> = repository.listDao.getShortcuts(ColorPalette.eventId)

    init {
        viewModelScope.launch {
            repository.refreshShortcuts(ColorPalette.eventId)
        }
    }
}
