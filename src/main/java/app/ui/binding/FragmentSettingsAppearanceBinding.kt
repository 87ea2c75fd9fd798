/*
 * Binding for the appearance settings screen, built only through bind from a LinearLayout root.
 * Each child field is looked up by id with requireChildViewById while the instance is constructed.
 * getRoot and view both return the root.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentSettingsAppearanceBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val back: ImageButton = requireChildViewById(rootView, R.id.back)
    @JvmField val appearance: MaterialButton = requireChildViewById(rootView, R.id.appearance)
    @JvmField val appearanceValue: TextView = requireChildViewById(rootView, R.id.appearanceValue)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        /**
         * The cast throws ClassCastException if the view is not a LinearLayout.
         */
        @JvmStatic fun bind(view: View) = FragmentSettingsAppearanceBinding(view as LinearLayout)
    }
}
