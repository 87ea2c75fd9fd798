/*
 * Acts as the list's item-click function: a tapped shortcut opens its detail bottom sheet through
 * the fragment's navigator, which is passed only the shortcut id.
 */
package shortcuts

import navigation.actions.ShortcutDetailBottomSheetAction
import navigation.navigate
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment

class ShortcutClickHandler(private val fragment: ShortcutListFragment) : (Shortcut) -> Unit {

    override fun invoke(shortcut: Shortcut) {
        fragment.eventNavigator.navigate(ShortcutDetailBottomSheetAction(shortcut.id))
    }
}
