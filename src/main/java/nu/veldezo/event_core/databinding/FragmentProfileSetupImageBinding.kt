/*
 * View binding for the profile image setup step, rooted at a ScrollView. It holds a title, a
 * description, the image with an initials text, a confirm EventButton, a skip MaterialButton and a
 * loader, each looked up by id when the binding is constructed.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.components.EventButton
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentProfileSetupImageBinding private constructor(private val rootView: ScrollView) : ViewBinding, BindingRoot {
    @JvmField val title: TextView = requireChildViewById(rootView, R.id.title)
    @JvmField val description: TextView = requireChildViewById(rootView, R.id.description)
    @JvmField val image: ImageView = requireChildViewById(rootView, R.id.image)
    @JvmField val initials: TextView = requireChildViewById(rootView, R.id.initials)
    @JvmField val addConfirmButton: EventButton = requireChildViewById(rootView, R.id.addConfirmButton)
    @JvmField val skipChangeButton: MaterialButton = requireChildViewById(rootView, R.id.skipChangeButton)
    @JvmField val loader: ProgressBar = requireChildViewById(rootView, R.id.loader)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        /**
         * bind casts to ScrollView, so passing any other root type throws ClassCastException.
         */
        @JvmStatic fun bind(view: View) = FragmentProfileSetupImageBinding(view as ScrollView)
    }
}
