/*
 * Binds the timeline screen: a swipe-to-refresh wrapper, text views for live tracking, the unread
 * badge and participants, the timeline RecyclerView and a loader. bind casts the root to
 * LinearLayout and the constructor resolves each child by id.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentTimelineBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    /**
     * The SwipeRefreshLayout itself. Its refresh listener and spinner state are set on this view.
     */
    @JvmField val refresh: SwipeRefreshLayout = requireChildViewById(rootView, R.id.refresh)
    @JvmField val liveTracking: TextView = requireChildViewById(rootView, R.id.liveTracking)
    @JvmField val unreadBadge: TextView = requireChildViewById(rootView, R.id.unreadBadge)
    @JvmField val participants: TextView = requireChildViewById(rootView, R.id.participants)
    @JvmField val timelineList: RecyclerView = requireChildViewById(rootView, R.id.timelineList)
    /**
     * A separate progress view from the spinner inside refresh.
     */
    @JvmField val loader: ProgressBar = requireChildViewById(rootView, R.id.loader)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentTimelineBinding(view as LinearLayout)
    }
}
