package nav

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** A fragment's navigation controller, as the class that the tracking screens name. */
class NavigationController(val navController: NavController) {
    fun navigateUp(): Boolean = navController.navigateUp()
}

/** The navigation controller of the host that holds this fragment, looked up on first use. */
fun Fragment.findNavController(): Lazy<NavigationController> =
    lazy(LazyThreadSafetyMode.NONE) { NavigationController(NavHostFragment.findNavController(this)) }
