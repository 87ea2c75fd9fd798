/*
 * Binds the sponsor-list bottom sheet, a FrameLayout root holding a container layout, a loader and
 * the sponsor RecyclerView. bind casts the root to FrameLayout and the constructor resolves each
 * child by id.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentSponsorListBottomSheetBinding private constructor(private val rootView: FrameLayout) : ViewBinding, BindingRoot {
    @JvmField val container: LinearLayout = requireChildViewById(rootView, R.id.container)
    @JvmField val loader: ProgressBar = requireChildViewById(rootView, R.id.loader)
    /**
     * Found from rootView by its own id, not through container.
     */
    @JvmField val sponsorRecycler: RecyclerView = requireChildViewById(rootView, R.id.sponsorRecycler)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentSponsorListBottomSheetBinding(view as FrameLayout)
    }
}
