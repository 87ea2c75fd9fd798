/*
 * View binding with a LinearLayout root and a single duration TextView, looked up by id on
 * construction. bind fails with ClassCastException for any other root type.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentParticipantDetailBeforeBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val durationText: TextView = requireChildViewById(rootView, R.id.durationText)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentParticipantDetailBeforeBinding(view as LinearLayout)
    }
}
