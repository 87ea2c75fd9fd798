/*
 * View binding for the image overlay layout: a FrameLayout root with its image and three text
 * views, each looked up by id once when bind builds the object, so a changed id or view type in
 * the layout must be matched here.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentImageOverlayBinding private constructor(private val rootView: FrameLayout) : ViewBinding, BindingRoot {
    @JvmField val image: ImageView = requireChildViewById(rootView, R.id.image)
    @JvmField val topTitle: TextView = requireChildViewById(rootView, R.id.topTitle)
    @JvmField val title: TextView = requireChildViewById(rootView, R.id.title)
    @JvmField val description: TextView = requireChildViewById(rootView, R.id.description)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        /**
         * A root of another type throws ClassCastException.
         */
        @JvmStatic fun bind(view: View) = FragmentImageOverlayBinding(view as FrameLayout)
    }
}
