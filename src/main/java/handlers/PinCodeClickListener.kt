package handlers

import android.view.View
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment

class PinCodeClickListener(
    private val fragment: SettingsPinCodeFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.viewModel.dismiss()
            1 -> Unit
            else -> fragment.viewModel.removeDigit()
        }
    }
}
