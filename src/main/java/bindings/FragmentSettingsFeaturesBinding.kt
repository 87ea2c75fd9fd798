/*
 * Binding for the feature settings screen: a LinearLayout root with a back button and a list. It
 * is created through bind, and both children are looked up by id with requireChildViewById during
 * construction. getRoot and view return the root.
 */
package bindings

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentSettingsFeaturesBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val back: ImageButton = requireChildViewById(rootView, R.id.back)
    @JvmField val recycler: RecyclerView = requireChildViewById(rootView, R.id.recycler)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        /**
         * The cast throws ClassCastException if the view is not a LinearLayout.
         */
        @JvmStatic fun bind(view: View) = FragmentSettingsFeaturesBinding(view as LinearLayout)
    }
}
