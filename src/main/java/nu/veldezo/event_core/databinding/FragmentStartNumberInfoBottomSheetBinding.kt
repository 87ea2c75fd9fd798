/*
 * Exposes the start-number info bottom sheet, whose root is a NestedScrollView wrapping a
 * container and a description text. bind casts to NestedScrollView and the constructor resolves
 * both children by id. getRoot and view return the scroll view.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentStartNumberInfoBottomSheetBinding private constructor(private val rootView: NestedScrollView) : ViewBinding, BindingRoot {
    @JvmField val container: LinearLayout = requireChildViewById(rootView, R.id.container)
    @JvmField val description: TextView = requireChildViewById(rootView, R.id.description)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentStartNumberInfoBottomSheetBinding(view as NestedScrollView)
    }
}
