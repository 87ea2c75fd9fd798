/*
 * Moves the list fragment's background up by exactly the list's vertical scroll offset, so the
 * background scrolls along with the content.
 */
package shortcuts

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment

class ShortcutScrollListener(private val fragment: ShortcutListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.binding.background.translationY = -recyclerView.computeVerticalScrollOffset().toFloat()
    }
}
