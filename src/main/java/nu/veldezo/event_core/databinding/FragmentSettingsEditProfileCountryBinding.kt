/*
 * Wraps the edit-profile country screen, whose only bound child is countryInput. bind casts the
 * root to LinearLayout and the constructor looks the input up by id. getRoot and view return the
 * same root.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentSettingsEditProfileCountryBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val countryInput: EditText = requireChildViewById(rootView, R.id.countryInput)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentSettingsEditProfileCountryBinding(view as LinearLayout)
    }
}
