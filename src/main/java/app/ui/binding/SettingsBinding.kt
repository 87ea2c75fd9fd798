/*
 * Binding for the settings screen, built through bind from a FrameLayout root. The back button,
 * list, loading overlay and indicator are looked up by id with requireChildViewById while the
 * instance is constructed. getRoot and view both return the root.
 */
package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class SettingsBinding private constructor(private val rootView: FrameLayout) : ViewBinding, BindingRoot {
    @JvmField val back: ImageButton = requireChildViewById(rootView, R.id.back)
    @JvmField val recycler: RecyclerView = requireChildViewById(rootView, R.id.recycler)
    @JvmField val loadingOverlay: FrameLayout = requireChildViewById(rootView, R.id.loadingOverlay)
    @JvmField val loadingIndicator: ProgressBar = requireChildViewById(rootView, R.id.loadingIndicator)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        /**
         * The cast throws ClassCastException if the view is not a FrameLayout.
         */
        @JvmStatic fun bind(view: View) = SettingsBinding(view as FrameLayout)
    }
}
