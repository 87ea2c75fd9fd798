package handlers

import android.view.View
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment

/** The PIN screen's buttons; kind 0 is close, 1 the (hidden) QR scan, 2 backspace. */
class PinCodeClickListener(
    private val fragment: SettingsPinCodeFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.viewModel.dismiss()
            // The scan button stays hidden: scanning a code is not offered here
            1 -> Unit
            else -> fragment.viewModel.removeDigit()
        }
    }
}
