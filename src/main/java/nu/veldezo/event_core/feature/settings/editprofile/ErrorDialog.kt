/*
 * Shows an alert with the fixed edit-profile error title, the given string resource as its
 * message, and an OK button that only dismisses it.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import events.tracx.mylapscuco2022.R

fun Fragment.showErrorDialog(@StringRes message: Int) {
    AlertDialog.Builder(requireContext())
        .setTitle(R.string.settings_edit_profile_error_title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
