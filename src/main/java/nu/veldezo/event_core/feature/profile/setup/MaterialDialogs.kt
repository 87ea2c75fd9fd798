/*
 * Builds a Material alert dialog, sets whether it can be cancelled, applies the caller's block and
 * shows it. Because cancelable is set first, the block can still override it.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun Context.showMaterialDialog(
    cancelable: Boolean = true,
    block: MaterialAlertDialogBuilder.() -> Unit
): AlertDialog = MaterialAlertDialogBuilder(this).apply {
    setCancelable(cancelable)
    block()
}.show()
