/*
 * View binding for the main activity layout. It holds the LinearLayout root plus the bottom
 * navigation and its divider, each looked up by id when the binding is built. bind casts the given
 * view to LinearLayout, so any other root type throws ClassCastException.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class ActivityMainBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val bottomNavDivider: FrameLayout = requireChildViewById(rootView, R.id.bottomNavDivider)
    @JvmField val bottomNav: BottomNavigationView = requireChildViewById(rootView, R.id.bottomNav)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = ActivityMainBinding(view as LinearLayout)
        @JvmStatic fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.activity_main, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
