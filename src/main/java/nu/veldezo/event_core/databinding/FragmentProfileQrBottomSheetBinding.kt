/*
 * View binding for the profile QR bottom sheet. Its FrameLayout root holds a loader and a content
 * group, which contains the avatar image and initials, the name, a privacy icon and text, the QR
 * image and a description. Each view is looked up by id once, in the constructor.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentProfileQrBottomSheetBinding private constructor(private val rootView: FrameLayout) : ViewBinding, BindingRoot {
    @JvmField val loader: ProgressBar = requireChildViewById(rootView, R.id.loader)
    @JvmField val content: LinearLayout = requireChildViewById(rootView, R.id.content)
    @JvmField val image: ImageView = requireChildViewById(rootView, R.id.image)
    @JvmField val initials: TextView = requireChildViewById(rootView, R.id.initials)
    @JvmField val name: TextView = requireChildViewById(rootView, R.id.name)
    @JvmField val privacyIcon: ImageView = requireChildViewById(rootView, R.id.privacyIcon)
    @JvmField val privacyText: TextView = requireChildViewById(rootView, R.id.privacyText)
    @JvmField val qrImage: ImageView = requireChildViewById(rootView, R.id.qrImage)
    @JvmField val description: TextView = requireChildViewById(rootView, R.id.description)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        /**
         * The view must be a FrameLayout; anything else throws ClassCastException.
         */
        @JvmStatic fun bind(view: View) = FragmentProfileQrBottomSheetBinding(view as FrameLayout)
    }
}
