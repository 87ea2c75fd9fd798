package app.main.feature

import android.widget.FrameLayout
import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.main.MainActivity
import theme.ColorPalette

class BottomNavVisibility(
    val activity: MainActivity
) : (FrameLayout) -> Unit {
    override fun invoke(view: FrameLayout) {
        // Visible only while the bottom navigation is shown and a palette value is set
        val isBottomNavVisibleWithSettings = activity.binding.bottomNav.isVisible && ColorPalette.dummy.value != null
        // Set both ways, so the view hides again once either condition stops holding.
        view.isVisible = isBottomNavVisibleWithSettings
    }
}
