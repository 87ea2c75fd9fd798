/*
 * View binding for the register activity layout, whose root must be a FrameLayout; it holds no
 * child references, only the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot

class ActivityRegisterBinding private constructor(private val rootView: FrameLayout) : ViewBinding, BindingRoot {
    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        /**
         * The cast throws ClassCastException if the view is not a FrameLayout.
         */
        @JvmStatic fun bind(view: View) = ActivityRegisterBinding(view as FrameLayout)
        @JvmStatic fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)
        /**
         * Inflates without attaching, then adds the view to parent only when asked; attachToParent
         * true with a null parent throws on the non-null assertion.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.activity_register, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
