package shortcuts

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment

/** Moves the tinted header background up with the list as it scrolls. */
class ShortcutScrollListener(private val fragment: ShortcutListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.binding.background.translationY = -recyclerView.computeVerticalScrollOffset().toFloat()
    }
}
