/*
 * View binding for the profile layout. Its FrameLayout root holds a loading overlay and its
 * progress indicator, both found by id on construction. bind requires the root to be a
 * FrameLayout.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentProfileBinding private constructor(private val rootView: FrameLayout) : ViewBinding, BindingRoot {
    @JvmField val loadingOverlay: FrameLayout = requireChildViewById(rootView, R.id.loadingOverlay)
    @JvmField val loadingIndicator: ProgressBar = requireChildViewById(rootView, R.id.loadingIndicator)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentProfileBinding(view as FrameLayout)
    }
}
