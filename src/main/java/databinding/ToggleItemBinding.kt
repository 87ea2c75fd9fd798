/*
 * View binding for one toggle row: a RelativeLayout root with a switch and a title, looked up by
 * id when bind is called, as NotificationSettingsBinding does for each row.
 */
package databinding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class ToggleItemBinding private constructor(private val rootView: RelativeLayout) : ViewBinding, BindingRoot {
    @JvmField val toggle: SwitchMaterial = requireChildViewById(rootView, R.id.toggle)
    @JvmField val title: TextView = requireChildViewById(rootView, R.id.title)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = ToggleItemBinding(view as RelativeLayout)
    }
}
