package navigation

import android.os.Bundle

/** A navigation graph action with the arguments that its destination reads. */
interface NavigationAction {
    val actionId: Int
    val arguments: Bundle
}
