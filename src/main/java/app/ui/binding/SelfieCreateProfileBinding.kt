/*
 * Binding for the create-profile prompt rooted at a NestedScrollView, with a container, a
 * description text and one action button. bind casts the root, and the children are looked up by
 * id with requireChildViewById. getRoot and view return that root.
 */
package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.components.EventButton
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class SelfieCreateProfileBinding private constructor(private val rootView: NestedScrollView) : ViewBinding, BindingRoot {
    @JvmField val container: LinearLayout = requireChildViewById(rootView, R.id.container)
    @JvmField val description: TextView = requireChildViewById(rootView, R.id.description)
    @JvmField val actionButton: EventButton = requireChildViewById(rootView, R.id.actionButton)
    /**
     * Alias of actionButton: both fields point to the same view, so a click listener set through
     * one replaces one set through the other.
     */
    @JvmField val createProfileButton: EventButton = actionButton

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = SelfieCreateProfileBinding(view as NestedScrollView)
    }
}
