/*
 * Binding for a shortcut detail bottom sheet rooted at a NestedScrollView. It holds an inner
 * container, a loader, a text view, and action and share buttons. bind casts the root, and the
 * fields are looked up by id with requireChildViewById as the object is built. getRoot and view
 * expose that root.
 */
package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.components.EventButton
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentShortcutDetailBottomSheetBinding private constructor(private val rootView: NestedScrollView) : ViewBinding, BindingRoot {
    @JvmField val container: LinearLayout = requireChildViewById(rootView, R.id.container)
    @JvmField val loader: ProgressBar = requireChildViewById(rootView, R.id.loader)
    @JvmField val text: TextView = requireChildViewById(rootView, R.id.text)
    @JvmField val actionButton: EventButton = requireChildViewById(rootView, R.id.actionButton)
    @JvmField val shareButton: EventButton = requireChildViewById(rootView, R.id.shareButton)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        /**
         * The cast throws ClassCastException if the view is not a NestedScrollView.
         */
        @JvmStatic fun bind(view: View) = FragmentShortcutDetailBottomSheetBinding(view as NestedScrollView)
    }
}
