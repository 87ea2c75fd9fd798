/*
 * Carries one shortcut id as a navigation argument, rebuilt from a Bundle.
 */
package shortcuts

import android.os.Bundle
import androidx.navigation.NavArgs

class ShortcutArgs(val id: Long) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShortcutArgs {
            // This check is needed because getLong returns 0 for a missing key.
            require(bundle.containsKey("id")) { "Required argument \"id\" is missing" }
            return ShortcutArgs(bundle.getLong("id"))
        }
    }
}
