/*
 * View binding for the event detail layout. The constructor looks up the title and sports texts,
 * the search field, a loader, and three RecyclerViews for results, participants and races, all
 * under a LinearLayout root.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentEventDetailBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val eventTitle: TextView = requireChildViewById(rootView, R.id.eventTitle)
    @JvmField val sports: TextView = requireChildViewById(rootView, R.id.sports)
    @JvmField val searchInput: EditText = requireChildViewById(rootView, R.id.searchInput)
    @JvmField val eventResults: RecyclerView = requireChildViewById(rootView, R.id.eventResults)
    @JvmField val participantList: RecyclerView = requireChildViewById(rootView, R.id.participantList)
    @JvmField val raceList: RecyclerView = requireChildViewById(rootView, R.id.raceList)
    @JvmField val loader: ProgressBar = requireChildViewById(rootView, R.id.loader)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        /**
         * Expects an already inflated view; any root other than LinearLayout throws
         * ClassCastException on the cast.
         */
        @JvmStatic fun bind(view: View) = FragmentEventDetailBinding(view as LinearLayout)
    }
}
