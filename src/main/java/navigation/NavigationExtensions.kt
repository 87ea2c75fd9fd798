@file:JvmName("NavigationExtensions")

package navigation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import nav.NavigationController

fun NavController.navigate(action: NavigationAction) = navigate(action.actionId, action.arguments)

fun NavController.navigateSafe(action: NavigationAction) = navigateSafe(action.actionId, action.arguments)

fun NavigationController.navigateSafe(action: NavigationAction) = navController.navigateSafe(action)

fun NavigationController.navigateSafe(directions: NavDirections) =
    navController.navigateSafe(directions.actionId, directions.arguments)

private fun NavController.navigateSafe(actionId: Int, arguments: Bundle) {
    val current = currentDestination ?: return
    if (current.getAction(actionId) != null || graph.findNode(actionId) != null) {
        navigate(actionId, arguments)
    }
}

fun Fragment.lazyNavController(): Lazy<NavController> =
    lazy(LazyThreadSafetyMode.NONE) { NavHostFragment.findNavController(this) }

@JvmName("lazyNavControllerOf")
fun lazyNavController(fragment: Fragment): Lazy<NavController> = fragment.lazyNavController()

fun Fragment.lazyEventNavigator(): Lazy<NavController> = lazyNavController()

/** Each view under this one whose id is a destination's opens that destination on a tap. */
fun View.openOnTap(vararg destinations: Int, open: (Int) -> Unit) =
    destinations.forEach { id -> findViewById<View>(id).setOnClickListener { open(id) } }

fun Fragment.navArgs(): Lazy<Bundle> = lazy(LazyThreadSafetyMode.NONE) { requireArguments() }
