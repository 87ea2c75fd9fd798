package nav

import android.os.Bundle
import androidx.navigation.NavDirections

class ActionDirections(private val actionId: Int) : NavDirections {
    override fun getActionId() = actionId

    override fun getArguments() = Bundle()
}
