/*
 * Targets the shortcut detail bottom sheet through a global action, passing the shortcut id as a
 * Long.
 */
package navigation.actions

import android.os.Bundle
import events.tracx.mylapscuco2022.R
import navigation.NavigationAction

data class ShortcutDetailBottomSheetAction(val shortcutId: Long) : NavigationAction {
    override val actionId = R.id.action_global_shortcutDetailBottomSheetFragment
    override val arguments: Bundle
        get() = Bundle().apply { putLong("id", shortcutId) }

    override fun toString(): String =
        "ActionGlobalShortcutDetailBottomSheetFragment(id=$shortcutId)"
}
