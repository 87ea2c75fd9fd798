/*
 * Reaches screens by tapping visible text, as a user would, first as a guest and then as a
 * signed-in account. Each test checks the destination id and a text shown there. tap idles the
 * looper, searches the window for views showing the text and clicks the nearest ancestor that has
 * a click listener. Activities started by the app are built by hand from the recorded intents.
 */
package nu.veldezo.event_core.feature.main

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import app.prefs.AuthStorage
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.feature.profile.SettingsActivity
import nu.veldezo.sportid.register.RegisterActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import start.App

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class EveryScreenByTapTest {
    lateinit var main: MainActivity

    /**
     * The texts of the newest dialog are added only while that dialog is showing.
     */
    fun texts(a: Activity) = App.texts(a.window.decorView) + getLatestDialog()?.takeIf { it.isShowing }?.let { App.texts(it.window!!.decorView) }.orEmpty()

    fun tap(a: Activity, t: String) = assertTrue(t, App.idleUntil {
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        val views = ArrayList<View>().also { a.window.decorView.findViewsWithText(it, t, View.FIND_VIEWS_WITH_TEXT) }
        // Walks from each matched view up through its parents and clicks the first one with a
        // listener, stopping once a click is handled.
        views.any { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }?.performClick() == true }
    })

    fun shows(m: MainActivity, destination: Int, text: String) {
        // The text doubles as the assertion message, so it names the step that failed.
        assertEquals(text, destination, m.navController.currentDestination?.id)
        assertTrue(text, App.idleUntil { shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); text in texts(m).joinToString() })
    }

    fun back() = main.navController.popBackStack()

    fun settings(): SettingsActivity {
        main.findViewById<View>(R.id.profileFragment).performClick()
        tap(main, "Settings")
        // Settings is started for a result, so its intent is taken from that queue and the
        // activity is built from it.
        return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
    }

    @Test
    fun guestReachesTimelineProfileAndLogInScreens() {
        main = App.launch()
        for ((t, d, s) in listOf(
            Triple("Unread notifications", R.id.notificationsFragment, "Notification settings"),
            Triple("FAQ", R.id.shortcutListFragment, "Is there a cloakroom?"),
            Triple("Sponsors", R.id.sponsorListBottomSheetFragment, "Fast Shoes"),
            Triple("Program", R.id.programBottomSheetFragment, "Half marathon"),
            Triple("About this app", R.id.aboutBottomSheetFragment, "Version 1.0"),
            Triple("Selfie", R.id.selfieCreateProfileBottomSheetFragment, "Create a profile to take"),
            Triple("Search events", R.id.eventDetailFragment, "City Run"),
        )) tap(main, t).also { shows(main, d, s); back() }
        // For a guest, the selfie sheet offers an action that opens registration.
        tap(main, "Selfie")
        App.idleUntil { getLatestDialog()?.findViewById<View>(R.id.actionButton)?.performClick() == true }
        val form = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        form.onBackPressed()
        // Back on the registration form returns to the terms view without finishing the activity.
        assertTrue(App.idleUntil { form.findViewById<View>(R.id.terms)?.isShown == true } && !form.isFinishing)
        back()
        main.findViewById<View>(R.id.profileFragment).performClick()
        tap(main, "Connect")
        tap(main, "Where is my start number")
        shows(main, R.id.startNumberInfoBottomSheetFragment, "printed on your bib")
        back(); back()
        val settings = settings()
        tap(settings, "Log in")
        // The extra defaults to true here, so a missing create_account extra would fail the check
        // just as a true one would.
        assertFalse(shadowOf(settings).nextStartedActivityForResult.intent.getBooleanExtra("create_account", true))
    }

    @Test
    fun signedInReachesSelfieQrAndSettingsScreens() {
        val token = App.backend.state.register(mapOf("email" to "${System.nanoTime()}@t", "password" to "p"))["accessToken"]
        // A token holding only the access token is enough for the app to start signed in.
        AuthStorage.defaultPreferences.edit().putString("token", """{"accessToken":"$token"}""").commit()
        main = App.launch()
        tap(main, "Selfie")
        shows(main, R.id.selfieFragment, "No overlay")
        val settings = settings()
        for ((d, s) in listOf(
            R.id.settingsAppearanceFragment to "System default", R.id.settingsUnitsFragment to "MILES",
            R.id.settingsFeaturesFragment to "LIVE_TRACKING", R.id.settingsPinCodeFragment to "Enter your PIN code",
        )) {
            settings.findViewById<View>(d).performClick()
            // Each settings entry starts a new MainActivity at that destination, and it is built
            // from the started intent.
            shows(Robolectric.buildActivity(MainActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get(), d, s)
        }
        tap(main, "QR code")
        shows(main, R.id.profileQrBottomSheetFragment, "Public profile")
        back()
        tap(main, "Log out")
        // Logout ends asynchronously, so the check waits until the token is gone.
        assertTrue(App.idleUntil { !AuthStorage.hasAuthToken() })
    }
}
