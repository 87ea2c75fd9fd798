/*
 * Binds the selfie screen: an overlay name with a button to switch overlays, a photo capture
 * button and preview, a consent checkbox, a send button, status text and a loader. bind casts the
 * root to LinearLayout, and the constructor resolves each of these by id once.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentSelfieBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val overlayName: TextView = requireChildViewById(rootView, R.id.overlayName)
    @JvmField val nextOverlay: Button = requireChildViewById(rootView, R.id.nextOverlay)
    @JvmField val takePhoto: Button = requireChildViewById(rootView, R.id.takePhoto)
    @JvmField val photo: ImageView = requireChildViewById(rootView, R.id.photo)
    /**
     * A CheckBox, so its state is read through isChecked.
     */
    @JvmField val allowEventUse: CheckBox = requireChildViewById(rootView, R.id.allowEventUse)
    @JvmField val sendButton: Button = requireChildViewById(rootView, R.id.sendButton)
    @JvmField val status: TextView = requireChildViewById(rootView, R.id.status)
    @JvmField val loader: ProgressBar = requireChildViewById(rootView, R.id.loader)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        /**
         * The constructor is private, so this is the only way to build the binding.
         */
        @JvmStatic fun bind(view: View) = FragmentSelfieBinding(view as LinearLayout)
    }
}
