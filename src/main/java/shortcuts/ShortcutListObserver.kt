package shortcuts

import androidx.lifecycle.Observer
import model.ShortcutItems
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment

/** Shows the stored shortcuts of the event; none stored yet shows an empty list. */
class ShortcutListObserver(private val fragment: ShortcutListFragment) : Observer<ShortcutItems?> {

    override fun onChanged(shortcuts: ShortcutItems?) {
        fragment.adapter.items = shortcuts?.items.orEmpty()
    }
}
