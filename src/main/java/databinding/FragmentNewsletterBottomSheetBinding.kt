/*
 * View binding for the newsletter bottom sheet, holding the NestedScrollView root plus the
 * container, description, sign-up and skip buttons and the loader. Each child is looked up by id
 * once when bind builds the object, so a changed id or view type in the layout must be matched
 * here.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.components.EventButton
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentNewsletterBottomSheetBinding private constructor(private val rootView: NestedScrollView) : ViewBinding, BindingRoot {
    @JvmField val container: LinearLayout = requireChildViewById(rootView, R.id.container)
    @JvmField val description: TextView = requireChildViewById(rootView, R.id.description)
    @JvmField val signUpButton: EventButton = requireChildViewById(rootView, R.id.signUpButton)
    @JvmField val skipButton: MaterialButton = requireChildViewById(rootView, R.id.skipButton)
    @JvmField val loader: ProgressBar = requireChildViewById(rootView, R.id.loader)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        /**
         * Throws ClassCastException if the view is not a NestedScrollView.
         */
        @JvmStatic fun bind(view: View) = FragmentNewsletterBottomSheetBinding(view as NestedScrollView)
    }
}
