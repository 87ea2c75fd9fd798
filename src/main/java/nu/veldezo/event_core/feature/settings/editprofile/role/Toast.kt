/*
 * Shows a short platform toast, and does nothing for a null message.
 */
package nu.veldezo.event_core.feature.settings.editprofile.role

import android.content.Context

object Toast {
    fun toast(context: Context, message: String?) {
        message ?: return
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
    }
}
