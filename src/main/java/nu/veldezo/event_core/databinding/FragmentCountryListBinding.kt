/*
 * View binding for the country list layout. It exposes the LinearLayout root and the RecyclerView
 * found by id at construction. bind throws ClassCastException if the view is not a LinearLayout.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentCountryListBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val countryList: RecyclerView = requireChildViewById(rootView, R.id.countryList)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentCountryListBinding(view as LinearLayout)
    }
}
