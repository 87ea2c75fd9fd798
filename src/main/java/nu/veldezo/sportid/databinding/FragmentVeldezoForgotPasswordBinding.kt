/*
 * Binds the Veldezo-styled forgot-password layout, with the same views as the Material version
 * except that email is a single VeldezoInput. Its root must be a LinearLayout, and each child is
 * looked up by id when bind constructs the object.
 */
package nu.veldezo.sportid.databinding

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import events.tracx.mylapscuco2022.R
import nu.veldezo.shared.components.VeldezoInput
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentVeldezoForgotPasswordBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val back: ImageButton = requireChildViewById(rootView, R.id.back)
    @JvmField val title: TextView = requireChildViewById(rootView, R.id.title)
    /**
     * There is no separate input field here: the label, edit box and error line live inside
     * VeldezoInput.
     */
    @JvmField val email: VeldezoInput = requireChildViewById(rootView, R.id.email)
    @JvmField val resetButton: MaterialButton = requireChildViewById(rootView, R.id.resetButton)
    @JvmField val resetProgress: ProgressBar = requireChildViewById(rootView, R.id.resetProgress)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentVeldezoForgotPasswordBinding(view as LinearLayout)
    }
}
