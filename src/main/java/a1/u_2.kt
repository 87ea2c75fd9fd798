package a1

import android.os.Bundle
import androidx.navigation.NavDirections

interface u_2 : NavDirections {
    fun a(): Bundle
    fun b(): Int

    override fun getArguments(): Bundle = a()
    override fun getActionId(): Int = b()
}
