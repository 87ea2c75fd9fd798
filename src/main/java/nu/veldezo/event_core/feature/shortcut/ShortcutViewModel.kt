/*
 * Maps a shortcut id set by the caller to the stored shortcut and its title. Nothing loads until
 * shortcutId gets a value. Each new id swaps the shortcut source, and shortcutTitle follows
 * whatever shortcut emits.
 */
package nu.veldezo.event_core.feature.shortcut

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Shortcut
import observers.ArticleDataSource
import tracking.Tracker
import repository.ShortcutRepository

@HiltViewModel
class ShortcutViewModel @Inject constructor(
    val repository: ShortcutRepository,
    val resourceProvider: Tracker,
    @JvmField val dataSource: ArticleDataSource
) : BaseViewModel() {

    val shortcutId = MutableLiveData<Long>()

    val shortcut: LiveData<Shortcut> = Transformations.switchMap(shortcutId) { shortcutId ->
        repository.detailDao.getShortcut(shortcutId)
    }

    val shortcutTitle: LiveData<String> = Transformations.map(shortcut) {
        // A null shortcut maps to a null title.
        it?.title
    }
}
