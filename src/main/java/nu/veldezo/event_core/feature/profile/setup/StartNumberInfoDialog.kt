/*
 * Shows the start number info dialog and disables the anchor view while it is open, so repeated
 * taps cannot stack dialogs. Any dismissal enables it again.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.content.Context
import android.view.View
import events.tracx.mylapscuco2022.R

class StartNumberInfoDialog(private val anchor: View) {

    fun show(context: Context) {
        anchor.isEnabled = false
        context.showMaterialDialog {
            setTitle(R.string.layout_start_number_info_title)
            setMessage(R.string.layout_start_number_info)
            setPositiveButton(R.string.general_ok, null)
            setOnDismissListener { anchor.isEnabled = true }
        }
    }
}
