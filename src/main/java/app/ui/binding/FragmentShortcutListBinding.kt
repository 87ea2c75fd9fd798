/*
 * Binding for the shortcut list screen rooted at a FrameLayout. It holds a background view, back
 * button, image, share button, list and loader. bind is the only entry point. Each child is looked
 * up by id with requireChildViewById during construction, and background is typed only as View.
 * getRoot and view return the root.
 */
package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.components.EventButton
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentShortcutListBinding private constructor(private val rootView: FrameLayout) : ViewBinding, BindingRoot {
    @JvmField val background: View = requireChildViewById(rootView, R.id.background)
    @JvmField val back: ImageButton = requireChildViewById(rootView, R.id.back)
    @JvmField val faqImage: ImageView = requireChildViewById(rootView, R.id.faqImage)
    @JvmField val shareButton: EventButton = requireChildViewById(rootView, R.id.shareButton)
    @JvmField val recycler: RecyclerView = requireChildViewById(rootView, R.id.recycler)
    @JvmField val loader: ProgressBar = requireChildViewById(rootView, R.id.loader)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        /**
         * The cast throws ClassCastException if the view is not a FrameLayout.
         */
        @JvmStatic fun bind(view: View) = FragmentShortcutListBinding(view as FrameLayout)
    }
}
