/*
 * Wraps the share-result screen: participant and race names, a share button, a loader and an error
 * text. bind casts the root to LinearLayout, throwing ClassCastException for other root types, and
 * the constructor resolves all five children by id before returning.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentShareResultBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val participantName: TextView = requireChildViewById(rootView, R.id.participantName)
    @JvmField val raceName: TextView = requireChildViewById(rootView, R.id.raceName)
    @JvmField val shareButton: Button = requireChildViewById(rootView, R.id.shareButton)
    @JvmField val loader: ProgressBar = requireChildViewById(rootView, R.id.loader)
    @JvmField val errorText: TextView = requireChildViewById(rootView, R.id.errorText)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        /**
         * The only way in, since the constructor is private.
         */
        @JvmStatic fun bind(view: View) = FragmentShareResultBinding(view as LinearLayout)
    }
}
