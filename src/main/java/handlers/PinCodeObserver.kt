package handlers

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment

class PinCodeObserver(
    private val fragment: SettingsPinCodeFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val binding = fragment.binding
        when (kind) {
            0 -> if (value == true) binding.keyboard.root.startAnimation(fragment.shakeAnimation)
            1 -> binding.root.findViewById<TextView>(R.id.pinStatus)?.setText(value as Int)
            2, 3 -> if (value == true) fragment.navigator.navigateUp()
            else -> binding.loadingIndicator.isVisible = value == true
        }
    }
}
