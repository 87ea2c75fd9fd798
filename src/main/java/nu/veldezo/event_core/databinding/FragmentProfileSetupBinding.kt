/*
 * View binding for the profile setup layout. It holds the back and start-number info buttons, a
 * ViewPager2 and a PagerIndicator, all found by id under a LinearLayout root when bind constructs
 * it.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.components.PagerIndicator
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentProfileSetupBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val back: ImageButton = requireChildViewById(rootView, R.id.back)
    @JvmField val startNumberInfo: ImageButton = requireChildViewById(rootView, R.id.startNumberInfo)
    @JvmField val pager: ViewPager2 = requireChildViewById(rootView, R.id.pager)
    /**
     * This binding does not connect the indicator to the pager; its count and selection must be
     * set separately.
     */
    @JvmField val pagerIndicator: PagerIndicator = requireChildViewById(rootView, R.id.pagerIndicator)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentProfileSetupBinding(view as LinearLayout)
    }
}
