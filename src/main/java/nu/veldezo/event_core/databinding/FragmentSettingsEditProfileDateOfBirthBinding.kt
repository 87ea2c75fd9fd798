/*
 * Exposes the edit-profile date-of-birth screen: a back button, the dateOfBirth text, a save
 * button and a loader. bind casts the root to LinearLayout, throwing ClassCastException for any
 * other root, and the constructor resolves all four children by id.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentSettingsEditProfileDateOfBirthBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val back: ImageButton = requireChildViewById(rootView, R.id.back)
    /**
     * Typed as a TextView, not an EditText.
     */
    @JvmField val dateOfBirth: TextView = requireChildViewById(rootView, R.id.dateOfBirth)
    @JvmField val saveButton: Button = requireChildViewById(rootView, R.id.saveButton)
    @JvmField val loader: ProgressBar = requireChildViewById(rootView, R.id.loader)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentSettingsEditProfileDateOfBirthBinding(view as LinearLayout)
    }
}
