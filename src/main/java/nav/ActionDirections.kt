package nav

import android.os.Bundle
import androidx.navigation.NavDirections

/** Directions of an action that takes no arguments. */
class ActionDirections(private val actionId: Int) : NavDirections {
    override fun getActionId() = actionId

    override fun getArguments() = Bundle()
}
