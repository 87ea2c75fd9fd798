package menus

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView

object MenuBar {
    interface OnItemSelectedListener {
        fun onMenuItemSelected(menuItem: MenuItem): Boolean
    }

    @JvmStatic
    fun setListener(bar: NavigationBarView, listener: OnItemSelectedListener) {
        bar.setOnItemSelectedListener { listener.onMenuItemSelected(it) }
    }
}
