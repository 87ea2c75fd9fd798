/*
 * Checks generated view bindings against inflated layouts under Robolectric. A binding must hold
 * the views of its layout and name a missing view by its full resource name, and a view holder
 * must run its bind callback while it is being built.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import android.content.Context
import android.view.ContextThemeWrapper
import databinding.NotificationSettingsBinding
import events.tracx.mylapscuco2022.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.viewholder.ConstraintItemViewHolder

@RunWith(RobolectricTestRunner::class)
class BindingTest {
    /**
     * The app theme wraps the test application so that theme attributes used by the layouts
     * resolve during inflation.
     */
    private val context: Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun overlayImageBindsItsLayoutAndNamesAMissingView() {
        val root = LayoutInflater.from(context).inflate(R.layout.overlay_image, null)
        val binding = OverlayImageBinding.bind(root)
        assertSame(root, binding.view)
        assertSame(root.findViewById(R.id.background), binding.background)
        assertEquals(1, OverlayImageBinding.bindRecycled(root).type)

        // The frame holds only the background view and lacks the image view, so bind must fail and
        // report that id.
        val withoutImage = FrameLayout(context).apply {
            addView(android.widget.ImageView(context).apply { id = R.id.background })
        }
        val error = assertThrows(NullPointerException::class.java) {
            OverlayImageBinding.bind(withoutImage)
        }
        assertEquals("Missing required view with ID: events.tracx.mylapscuco2022:id/image", error.message)
    }

    @Test
    fun holderRunsOnBindOnceWhenBuilt() {
        var bound = 0
        val root = LayoutInflater.from(context).inflate(R.layout.notification_settings, null)
        // The callback counts its calls, so a count of one right after construction shows that the
        // holder binds inside its constructor.
        val holder = ConstraintItemViewHolder(NotificationSettingsBinding.bind(root)) { bound++ }
        assertEquals(1, bound)
        // The holder's item view is the binding's root, not a wrapper around it.
        assertSame(holder.binding.root, holder.itemView)
    }
}
