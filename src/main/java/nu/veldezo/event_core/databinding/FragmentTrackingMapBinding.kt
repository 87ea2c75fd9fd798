/*
 * Wraps the tracking map screen, whose root is a CoordinatorLayout. It holds a find-participants
 * button, a participant ViewPager2 inside its container, a bottom sheet, the point-of-interest
 * detail block and the bottom navigation. bind casts the root to CoordinatorLayout and the
 * constructor resolves every child by id.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.components.EventButton
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentTrackingMapBinding private constructor(private val rootView: CoordinatorLayout) : ViewBinding, BindingRoot {
    @JvmField val findParticipantsButton: EventButton = requireChildViewById(rootView, R.id.findParticipantsButton)
    @JvmField val participantPagerContainer: FrameLayout = requireChildViewById(rootView, R.id.participantPagerContainer)
    @JvmField val participantPager: ViewPager2 = requireChildViewById(rootView, R.id.participantPager)
    @JvmField val bottomSheet: LinearLayout = requireChildViewById(rootView, R.id.bottomSheet)
    /**
     * Nested LayoutPoiDetailBinding, so the distance text is reached as poiDetail.distanceText.
     * Its root must be a LinearLayout, or construction fails with ClassCastException.
     */
    @JvmField val poiDetail: LayoutPoiDetailBinding = LayoutPoiDetailBinding.bind(requireChildViewById(rootView, R.id.poiDetail))
    @JvmField val bottomNavigation: BottomNavigationView = requireChildViewById(rootView, R.id.bottomNavigation)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentTrackingMapBinding(view as CoordinatorLayout)
    }
}
