package nu.veldezo.event_core.feature.settings.editprofile.role

import android.content.Context

/** The short message of the edit-profile screens. */
object Toast {
    /** Shows message briefly; a null message (an error without text) shows nothing. */
    fun toast(context: Context, message: String?) {
        message ?: return
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
    }
}
