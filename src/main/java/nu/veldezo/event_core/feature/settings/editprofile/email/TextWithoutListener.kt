package nu.veldezo.event_core.feature.settings.editprofile.email

import android.widget.EditText

/**
 * Shows text without a text change: an equal text is left as it is, so the text listener does not
 * send the value it came from back again.
 */
fun EditText.setTextWithoutListener(text: String?) {
    if (this.text.toString() != text.orEmpty()) {
        setText(text)
        setSelection(length())
    }
}
