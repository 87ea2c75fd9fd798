package keypad

import android.view.View
import android.widget.TextView
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment

class DigitClickListener(
    private val fragment: SettingsPinCodeFragment,
    private val key: TextView,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.addDigit(key.text.toString())
    }
}
