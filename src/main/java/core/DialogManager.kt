/*
 * Builds simple alert dialogs with an OK button from a small title-and-message holder that the
 * caller fills in.
 */
package core

import android.content.Context
import androidx.appcompat.app.AlertDialog

class DialogManager(private val context: Context) {

    class Alert {
        var title: String? = null
        var message: String? = null
    }

    /**
     * The block sets fields on a fresh Alert, and the dialog is shown before it is returned.
     */
    fun showAlert(block: Alert.() -> Unit): AlertDialog {
        val alert = Alert().apply(block)
        return AlertDialog.Builder(context)
            .setTitle(alert.title)
            .setMessage(alert.message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
