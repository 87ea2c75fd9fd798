/*
 * Exercises MainActivity's settings screens under Robolectric with an h2000dp screen qualifier.
 * open can register an account and store its token through PutAuthTokenAction. It then launches
 * MainActivity into main, goes to the settings list, and waits for a guest row (Log in) or a
 * signed-in row (Newsletter) before moving to dest. Helpers find a row by its exact label, click
 * the label's parent, and then advance the main looper. Tests check AppPreferences'
 * defaultPreferences and App.backend's state, and reset the global night mode they change.
 */
package nu.veldezo.event_core.feature.settings

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.*
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate.*
import app.prefs.*
import events.tracx.mylapscuco2022.R.id.*
import extensions.edit
import nu.veldezo.event_core.feature.main.*
import nu.veldezo.sportid.data.model.AuthToken
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog.getLatestDialog as dialog
import preferences.AppPreferences.defaultPreferences as prefs
import start.App

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SettingsTest {
    lateinit var main: MainActivity

    /**
     * Each check of done first moves the main looper clock on by 300 ms, so delayed posts run
     * between the checks App.idleUntil makes.
     */
    fun idle(done: () -> Boolean = { true }) = App.idleUntil { shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); done() }
    fun shown() = App.texts(main.window.decorView)
    fun view(id: Int) = main.findViewById<View>(id)
    /**
     * Flag 1 is FIND_VIEWS_WITH_TEXT, which matches any view containing s. The filter keeps the
     * last exact, non-Button match and returns its parent, the clickable row; it throws if nothing
     * matches.
     */
    fun row(s: String) = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, s, 1) }.last { (it as TextView).text == s && it !is Button }.parent as View
    fun tap(s: String) = row(s).performClick().also { idle() }
    /**
     * b is a dialog button constant: -1 positive, -2 negative, -3 neutral.
     */
    fun press(b: Int) = (dialog() as AlertDialog).getButton(b).performClick().also { idle() }
    fun go(id: Int) = main.navController.navigate(id).also { idle() }
    /**
     * The loading overlay must appear at once on click; waiting until it hides again means the
     * request has finished.
     */
    fun loads(s: String) = row(s).performClick().also { assertTrue(view(loadingOverlay).isShown); idle { !view(loadingOverlay).isShown } }
    fun open(dest: Int, email: String? = null) {
        // The first two values of the registration response, in map order, become the AuthToken
        // stored before launch.
        email?.let { val t = App.backend.state.register(mapOf("email" to it, "password" to "p")).values.map { "$it" }
            AuthStorage.defaultPreferences.edit(action = PutAuthTokenAction(AuthToken(t[0], t[1]))) }
        main = App.launch()
        if (email != null) idle { main.viewModel.profile.value != null }
        go(settingsFragment)
        // Waits up to four times for the row that marks the list as loaded: Log in for guests,
        // Newsletter when signed in.
        repeat(4) { idle { (if (email == null) "Log in" else "Newsletter") in shown() } }
        if (dest > 0) go(dest)
    }

    @Test
    fun guestListOpensEachScreen() {
        // Stores an empty enabled_features string before launch; the list's eighth window text is
        // then expected to be Privacy.
        prefs.edit { it.putString("enabled_features", "") }
        open(0)
        assertEquals("Privacy", shown()[7])
        // Reads general_updates as the backend stores it for this event and device id; clicking
        // the row must flip it relative to the switch's prior checked state.
        val general = { App.backend.state.deviceSettings[theme.ColorPalette.eventId() to AuthStorage.getUniqueIdentifier()]?.get("general_updates") }
        val on = row("General updates").findViewById<CompoundButton>(settings_item_switch).isChecked
        row("General updates").performClick()
        assertTrue(idle { general() == !on })
        // Each of these rows must start an activity.
        for (s in listOf("Log in", "Create a profile", "Privacy policy", "Feedback", "Third-party consent")) assertNotNull(tap(s).let { shadowOf(main).nextStartedActivity })
        // With termsWebsiteLiveData cleared, Terms of use is expected to open a dialog containing
        // that text.
        main.viewModels<MainViewModel>().value.termsWebsiteLiveData.value = null
        assertTrue("Terms of use" in App.texts(tap("Terms of use").let { dialog().window!!.decorView }))
        // The negative button in Units and the neutral button in Appearance leave
        // dark_mode_setting 2 (MODE_NIGHT_YES) and unit_distance MILES, which concatenate to
        // 2MILES.
        tap("Units")
        press(-2)
        tap("Appearance")
        press(-3)
        assertEquals("2MILES", "${prefs.getInt("dark_mode_setting", 0)}${prefs.getString("unit_distance", null)}")
        // -1 is MODE_NIGHT_FOLLOW_SYSTEM, which resets the process-wide night mode for later
        // tests.
        setDefaultNightMode(-1)
    }

    @Test
    fun switchesSendRequestsLogOutNeedsYes() {
        open(0, "f2@x.nl")
        val profile = App.backend.state.accounts.last().profile
        for (s in listOf("Newsletter", "General updates", "Live tracking updates", "Private account"))
            // The event_settings key is the label in lower case with underscores, so Live tracking
            // updates becomes live_tracking_updates. Private account has no such key, so the elvis
            // falls back to isPrivate.
            assertEquals(s, true, loads(s).let { (profile["event_settings"] as Map<*, *>)[s.lowercase().replace(' ', '_')] ?: profile["isPrivate"] })
        // Log out is first cancelled (-2) and then confirmed (-1); only the confirmation clears
        // the token.
        for (b in listOf(-2, -1)) tap("Log out").also { assertTrue("Log out?" in App.texts(dialog().window!!.decorView)); press(b) }
        assertTrue(idle { !AuthStorage.hasAuthToken() })
    }

    @Test
    fun appearanceUnitsAndFeaturesAreStored() {
        open(settingsAppearanceFragment)
        // i*2-1 maps item 1 (Light) to 1, MODE_NIGHT_NO, and item 0 (System default) to -1,
        // MODE_NIGHT_FOLLOW_SYSTEM. The global mode, the stored dark_mode_setting and the shown
        // value must all agree.
        for ((i, m) in listOf(1 to "Light", 0 to "System default")) {
            view(appearance).performClick()
            shadowOf((dialog() as AlertDialog).listView).performItemClick(i)
            assertEquals(listOf(i * 2 - 1, i * 2 - 1, m), listOf(getDefaultNightMode(), prefs.getInt("dark_mode_setting", 5), "${(view(appearanceValue) as TextView).text}"))
        }
        go(settingsUnitsFragment)
        tap("MILES")
        assertEquals("MILES", prefs.getString("unit_distance", null))
        go(settingsFeaturesFragment)
        // Switching LIVE_TRACKING off is expected to store an empty enabled_features string.
        row("LIVE_TRACKING").findViewById<View>(settings_item_switch).performClick()
        assertEquals("", prefs.getString("enabled_features", null))
        prefs.edit { it.putInt("dark_mode_setting", MODE_NIGHT_YES) }
        // Running Application.onCreate again must apply the stored dark_mode_setting to
        // AppCompatDelegate.
        main.application.onCreate()
        assertEquals(MODE_NIGHT_YES, getDefaultNightMode()).also { setDefaultNightMode(-1) }
        // Empties the static disabled set in FeatureFlags through reflection, so this test's
        // feature change is not carried into later tests.
        config.FeatureFlags.javaClass.getDeclaredField("disabled").run { isAccessible = true; (get(null) as MutableSet<*>).clear() }
    }

    @Test
    fun pinCodeIsEnteredTwiceThenSaved() {
        open(settingsPinCodeFragment, "f5@x.nl")
        // The character < presses backspace; any other character clicks the grid view tagged digit
        // plus that character.
        fun type(c: String) = c.forEach { (if (it == '<') view(buttonBackspace) else view(grid).findViewWithTag("digit$it")).performClick() }
        // 12<234 enters 1234, because the backspace removes the 2; the screen then asks for the
        // PIN again.
        type("12<234")
        assertTrue("Enter your PIN code again" in shown())
        // A mismatched 9999 animates the keyboard and returns to the first prompt.
        type("9999")
        assertTrue(view(keyboard).animation != null && "Enter your PIN code" in shown())
        // Entered as 1234 and then 1234, the two match, so the PIN is saved and navigation returns
        // to settings.
        type("12341234")
        assertTrue(idle { main.navController.currentDestination!!.id == settingsFragment })
        assertEquals("1234", App.backend.state.accounts.last().pinCode)
    }
}
