/*
 * Binds the race-detail bottom sheet, whose root is a NestedScrollView. bind casts to that type,
 * throwing ClassCastException for any other type, and the constructor resolves each child by id.
 * getRoot and view return the scroll view, not the inner bottomSheet layout.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentRaceDetailBottomSheetBinding private constructor(private val rootView: NestedScrollView) : ViewBinding, BindingRoot {
    @JvmField val bottomSheet: LinearLayout = requireChildViewById(rootView, R.id.bottomSheet)
    @JvmField val loadingIndicator: CircularProgressIndicator = requireChildViewById(rootView, R.id.loadingIndicator)
    @JvmField val length: TextView = requireChildViewById(rootView, R.id.length)
    /**
     * Holds the points-of-interest section. poiRecycler is looked up separately by its own id.
     */
    @JvmField val poiContainer: LinearLayout = requireChildViewById(rootView, R.id.poiContainer)
    @JvmField val poiRecycler: RecyclerView = requireChildViewById(rootView, R.id.poiRecycler)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentRaceDetailBottomSheetBinding(view as NestedScrollView)
    }
}
