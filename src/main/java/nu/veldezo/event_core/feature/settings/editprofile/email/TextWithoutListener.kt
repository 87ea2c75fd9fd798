/*
 * Replaces the text only when it differs, then moves the cursor to the end.
 */
package nu.veldezo.event_core.feature.settings.editprofile.email

import android.widget.EditText

fun EditText.setTextWithoutListener(text: String?) {
    if (this.text.toString() != text.orEmpty()) {
        setText(text)
        setSelection(length())
    }
}
