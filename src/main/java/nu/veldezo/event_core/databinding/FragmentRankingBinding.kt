/*
 * Maps the ranking screen to typed fields: three RecyclerViews for races, rankings and results,
 * several header text views, a search field, a reload button and a loader. bind casts the root to
 * LinearLayout, and the constructor fills every field by id lookup, so all eleven views are
 * resolved before the caller sees the binding. getRoot and view both return the root.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentRankingBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val raceList: RecyclerView = requireChildViewById(rootView, R.id.raceList)
    @JvmField val rankingList: RecyclerView = requireChildViewById(rootView, R.id.rankingList)
    @JvmField val raceName: TextView = requireChildViewById(rootView, R.id.raceName)
    @JvmField val rankingName: TextView = requireChildViewById(rootView, R.id.rankingName)
    @JvmField val participant: TextView = requireChildViewById(rootView, R.id.participant)
    @JvmField val raceState: TextView = requireChildViewById(rootView, R.id.raceState)
    @JvmField val hasFilters: TextView = requireChildViewById(rootView, R.id.hasFilters)
    @JvmField val reload: Button = requireChildViewById(rootView, R.id.reload)
    @JvmField val searchInput: EditText = requireChildViewById(rootView, R.id.searchInput)
    @JvmField val resultList: RecyclerView = requireChildViewById(rootView, R.id.resultList)
    @JvmField val loader: ProgressBar = requireChildViewById(rootView, R.id.loader)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        /**
         * The cast runs first, so a layout whose root is not a LinearLayout fails here, before any
         * child lookup.
         */
        @JvmStatic fun bind(view: View) = FragmentRankingBinding(view as LinearLayout)
    }
}
