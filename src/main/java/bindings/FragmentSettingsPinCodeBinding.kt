/*
 * Binding for the PIN code screen rooted at a FrameLayout, with a close button, a nested keyboard
 * binding and a loading indicator. bind casts the root, and the fields are looked up by id as the
 * instance is built.
 */
package bindings

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class FragmentSettingsPinCodeBinding private constructor(private val rootView: FrameLayout) : ViewBinding, BindingRoot {
    @JvmField val close: ImageButton = requireChildViewById(rootView, R.id.close)
    /**
     * The keyboard is bound from its own included view, so its children are looked up inside that
     * FrameLayout rather than in the screen root.
     */
    @JvmField val keyboard: PinKeyboardBinding = PinKeyboardBinding.bind(requireChildViewById(rootView, R.id.keyboard))
    @JvmField val loadingIndicator: ProgressBar = requireChildViewById(rootView, R.id.loadingIndicator)

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentSettingsPinCodeBinding(view as FrameLayout)
    }
}
