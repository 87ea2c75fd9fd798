/*
 * Binds the point-of-interest detail block, whose only bound child is distanceText. bind casts the
 * root to LinearLayout, so any other root type fails with ClassCastException.
 * FragmentTrackingMapBinding nests it as poiDetail.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class LayoutPoiDetailBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val distanceText: TextView = requireChildViewById(rootView, R.id.distanceText)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = LayoutPoiDetailBinding(view as LinearLayout)
    }
}
