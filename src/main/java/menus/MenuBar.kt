package menus

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView

/** The tracking map's bottom menu bar (the material NavigationBarView), as its listener names it. */
object MenuBar {
    /** Told of each item that is tapped; true marks the item selected. */
    interface OnItemSelectedListener {
        fun onMenuItemSelected(menuItem: MenuItem): Boolean
    }

    /** Hands the bar's item selections to listener. */
    @JvmStatic
    fun setListener(bar: NavigationBarView, listener: OnItemSelectedListener) {
        bar.setOnItemSelectedListener { listener.onMenuItemSelected(it) }
    }
}
