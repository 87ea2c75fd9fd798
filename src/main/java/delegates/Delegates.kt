/*
 * Fragment helpers: a lazy NavController and lazy access to settings writers for theme and
 * distance unit.
 */
package delegates

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import extensions.edit
import navigation.Navigator
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.UnitDistance
import preferences.AppPreferences
import preferences.UnitDistanceWriter

fun Fragment.navController(): Lazy<NavController> = lazyNavController()

/**
 * No locking, so the value should be read from one thread only.
 */
fun lazyPreferences(fragment: Fragment): Lazy<FragmentPreferences> =
    lazy(LazyThreadSafetyMode.NONE) { FragmentPreferences(fragment) }

fun interface Setting<T> {
    fun set(value: T)
}

class FragmentPreferences(private val fragment: Fragment) {

    /**
     * Creates a new Navigator on each call; requireActivity throws if the fragment is not
     * attached.
     */
    fun navigator() = Navigator(fragment.requireActivity())

    fun theme() = Setting<Int> { mode ->
        AppPreferences.defaultPreferences.edit { it.putInt("dark_mode_setting", mode) }
        // The mode is saved first, then applied to the app.
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    fun unitDistance() = Setting<String> { code ->
        val distance = if (code == "mil") UnitDistance.MILES else UnitDistance.KILOMETERS
        AppPreferences.defaultPreferences.edit(action = UnitDistanceWriter(distance))
    }
}
