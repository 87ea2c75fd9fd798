package nav

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

class NavigationController(val navController: NavController) {
    fun navigateUp(): Boolean = navController.navigateUp()
}

fun Fragment.findNavController(): Lazy<NavigationController> =
    lazy(LazyThreadSafetyMode.NONE) { NavigationController(NavHostFragment.findNavController(this)) }
