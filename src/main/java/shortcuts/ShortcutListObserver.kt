/*
 * Pushes each new shortcut list into the list fragment's adapter; a null value or a null item list
 * empties the adapter.
 */
package shortcuts

import androidx.lifecycle.Observer
import model.ShortcutItems
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment

class ShortcutListObserver(private val fragment: ShortcutListFragment) : Observer<ShortcutItems?> {

    override fun onChanged(shortcuts: ShortcutItems?) {
        fragment.adapter.items = shortcuts?.items.orEmpty()
    }
}
