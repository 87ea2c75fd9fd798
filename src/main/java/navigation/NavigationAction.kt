package navigation

import android.os.Bundle

interface NavigationAction {
    val actionId: Int
    val arguments: Bundle
}
