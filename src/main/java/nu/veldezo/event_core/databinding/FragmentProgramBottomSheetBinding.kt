/*
 * Wraps the program bottom sheet, a FrameLayout root holding a loader and a RecyclerView for
 * content. bind is the only entry point because the constructor is private. It casts the view and
 * resolves both children by id before returning.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentProgramBottomSheetBinding private constructor(private val rootView: FrameLayout) : ViewBinding, BindingRoot {
    @JvmField val loader: ProgressBar = requireChildViewById(rootView, R.id.loader)
    @JvmField val content: RecyclerView = requireChildViewById(rootView, R.id.content)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentProgramBottomSheetBinding(view as FrameLayout)
    }
}
