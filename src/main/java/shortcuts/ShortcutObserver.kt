/*
 * Redraws the shortcut detail sheet whenever the shortcut changes, and treats null as the loading
 * state.
 */
package shortcuts

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment

class ShortcutObserver(private val fragment: ShortcutDetailBottomSheetFragment) : Observer<Shortcut?> {

    override fun onChanged(shortcut: Shortcut?) {
        fragment.binding.apply {
            loader.isVisible = shortcut == null
            text.text = shortcut?.text
            // Shown only when there is a URL to open, so a loaded shortcut can still hide this
            // button.
            actionButton.isVisible = shortcut?.actionUrl != null
            actionButton.text = shortcut?.actionTitle
            shareButton.isVisible = shortcut != null
        }
    }
}
