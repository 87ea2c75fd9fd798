/*
 * Carries the outcome of an input check and applies it to a field view.
 */
package core

import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout
import nu.veldezo.shared.components.VeldezoInput

class InputResult(val success: Boolean, val error: String? = null) {

    fun process(input: View, @StringRes successMessageId: Int) {
        // Only these two view types receive the error, and a null error is written as well,
        // replacing any earlier one.
        when (input) {
            is TextInputLayout -> input.error = error
            is VeldezoInput -> input.error = error
        }
        // The toast appears only on success.
        if (success) {
            Toast.makeText(input.context, successMessageId, Toast.LENGTH_LONG).show()
        }
    }
}
