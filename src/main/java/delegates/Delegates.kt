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

/** The navigation controller of the host that holds this fragment, looked up on first use. */
fun Fragment.navController(): Lazy<NavController> = lazyNavController()

/** The fragment's navigator and the settings it writes, made on first use. */
fun lazyPreferences(fragment: Fragment): Lazy<FragmentPreferences> =
    lazy(LazyThreadSafetyMode.NONE) { FragmentPreferences(fragment) }

/** One stored setting. */
fun interface Setting<T> {
    fun set(value: T)
}

/** What a settings screen reaches from its fragment: the navigator and the stored settings. */
class FragmentPreferences(private val fragment: Fragment) {

    fun navigator() = Navigator(fragment.requireActivity())

    /** The night mode (an AppCompatDelegate mode), stored as dark_mode_setting and applied app-wide. */
    fun theme() = Setting<Int> { mode ->
        AppPreferences.defaultPreferences.edit { it.putInt("dark_mode_setting", mode) }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    /** The distance unit by its short code, "km" or "mil", stored as the UnitDistance it names. */
    fun unitDistance() = Setting<String> { code ->
        val distance = if (code == "mil") UnitDistance.MILES else UnitDistance.KILOMETERS
        AppPreferences.defaultPreferences.edit(action = UnitDistanceWriter(distance))
    }
}
