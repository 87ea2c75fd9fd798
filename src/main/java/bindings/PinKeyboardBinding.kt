/*
 * Binding for the PIN keyboard: a FrameLayout root holding the key grid, a scan button and a
 * backspace button. Created through bind, it looks up each child by id with requireChildViewById
 * during construction. getRoot and view return the same root.
 */
package bindings

import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageButton
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class PinKeyboardBinding private constructor(private val rootView: FrameLayout) : ViewBinding, BindingRoot {
    @JvmField val grid: GridLayout = requireChildViewById(rootView, R.id.grid)
    @JvmField val buttonScanQr: ImageButton = requireChildViewById(rootView, R.id.buttonScanQr)
    @JvmField val buttonBackspace: ImageButton = requireChildViewById(rootView, R.id.buttonBackspace)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        /**
         * The cast throws ClassCastException if the view is not a FrameLayout.
         */
        @JvmStatic fun bind(view: View) = PinKeyboardBinding(view as FrameLayout)
    }
}
