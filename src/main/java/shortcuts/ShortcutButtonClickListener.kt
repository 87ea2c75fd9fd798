/*
 * Handles the shortcut detail sheet's buttons by index. Index 0 opens the loaded shortcut's action
 * URL. Index 1 shares the shortcut's title and text through a chooser.
 */
package shortcuts

import android.content.Intent
import android.net.Uri
import android.view.View
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment

class ShortcutButtonClickListener(
    private val fragment: ShortcutDetailBottomSheetFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (index == 0) fragment.viewModel.shortcut.value?.actionUrl?.let { fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        if (index != 1) return
        val shortcut = fragment.viewModel.shortcut.value ?: return
        // Null parts are dropped, so a shortcut without a title shares only its text, with no
        // blank lines before it.
        val text = listOfNotNull(shortcut.title, shortcut.text).joinToString("\n\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        fragment.startActivity(Intent.createChooser(send, null))
    }
}
