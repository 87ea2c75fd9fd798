package core

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Shows SportID's alerts. */
class DialogManager(private val context: Context) {

    /** An alert's texts, as the caller's block sets them. */
    class Alert {
        var title: String? = null
        var message: String? = null
    }

    /** Shows an alert with the texts that block sets and an OK button. */
    fun showAlert(block: Alert.() -> Unit): AlertDialog {
        val alert = Alert().apply(block)
        return AlertDialog.Builder(context)
            .setTitle(alert.title)
            .setMessage(alert.message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
