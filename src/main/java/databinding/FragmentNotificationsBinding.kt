/*
 * View binding for the notifications screen: a LinearLayout root with a back button, a
 * SwipeRefreshLayout and a RecyclerView, each looked up by id once when bind builds the object.
 */
package databinding

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentNotificationsBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val back: ImageButton = requireChildViewById(rootView, R.id.back)
    @JvmField val swipeRefresh: SwipeRefreshLayout = requireChildViewById(rootView, R.id.swipeRefresh)
    @JvmField val recycler: RecyclerView = requireChildViewById(rootView, R.id.recycler)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        /**
         * The root must be a LinearLayout, otherwise the cast throws.
         */
        @JvmStatic fun bind(view: View) = FragmentNotificationsBinding(view as LinearLayout)
    }
}
