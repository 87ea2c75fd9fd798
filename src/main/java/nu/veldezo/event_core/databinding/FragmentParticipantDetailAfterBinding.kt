/*
 * View binding whose LinearLayout root holds name, club and team TextViews, each found by id when
 * bind builds it. bind casts the view, so a different root type throws.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentParticipantDetailAfterBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val nameText: TextView = requireChildViewById(rootView, R.id.nameText)
    @JvmField val clubText: TextView = requireChildViewById(rootView, R.id.clubText)
    @JvmField val teamText: TextView = requireChildViewById(rootView, R.id.teamText)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentParticipantDetailAfterBinding(view as LinearLayout)
    }
}
