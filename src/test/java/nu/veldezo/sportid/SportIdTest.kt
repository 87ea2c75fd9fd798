/*
 * Covers the registration, log-in and password-reset activities and the dependency setup under
 * Robolectric. register opens settings in a fresh MainActivity, taps a row by its text and builds
 * the activity MainActivity started. send fills that activity's form, waits for a new dialog and
 * returns its Welcome text. View.tap searches the view tree depth-first for a clickable view whose
 * texts contain a label. Tests check the accounts and password resets in App.backend's state and
 * the token in AuthStorage.
 */
package nu.veldezo.sportid

import android.app.Activity
import android.content.Intent
import android.view.*
import android.widget.*
import androidx.core.view.children
import app.di.KoinContextHolder.koinApplication
import events.tracx.mylapscuco2022.R
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.sportid.password.forgot.*
import nu.veldezo.sportid.register.RegisterActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import sportid.*
import start.App

@RunWith(RobolectricTestRunner::class)
class SportIdTest {
    /**
     * Clicks this view if it has a listener and its texts contain t, otherwise recurses into the
     * children; the first successful click stops the search and yields true.
     */
    fun View.tap(t: String): Boolean =
        hasOnClickListeners() && t in App.texts(this) && performClick() || this is ViewGroup && children.any { it.tap(t) }

    inline fun <reified T : Activity> open(i: Intent? = null) = Robolectric.buildActivity(T::class.java, i).setup().get()

    /**
     * Each check moves the main looper on by 400 ms, then looks for t as a substring of any window
     * text.
     */
    fun shows(a: Activity, t: String) = App.idleUntil {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        App.texts(a.window.decorView).any { t in it }
    }

    lateinit var main: nu.veldezo.event_core.feature.main.MainActivity

    fun register(row: String = "Create a profile"): RegisterActivity {
        main = App.launch()
        main.navController.navigate(R.id.settingsFragment)
        // The row is tapped only once it is shown; a successful tap ends the wait.
        App.idleUntil { shows(main, row) && main.window.decorView.tap(row) }
        return open<RegisterActivity>(shadowOf(main).nextStartedActivity)
    }

    fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * Each call types an email built from System.nanoTime, so repeated registrations do not reuse
     * an address; the result is null when the new dialog has no Welcome text.
     */
    fun RegisterActivity.send(first: String, last: String, terms: Boolean = true, age: Boolean = true): String? {
        val before = getLatestDialog()
        mapOf(R.id.first_name to first, R.id.last_name to last, R.id.email to "${System.nanoTime()}@x.nl", R.id.password to "pw")
            .forEach { (id, s) -> findViewById<VeldezoInput>(id).setText(s) }
        findViewById<CheckBox>(R.id.terms).isChecked = terms
        findViewById<CheckBox>(R.id.age).isChecked = age
        tap(R.id.register_button)
        // Waits for a dialog other than the one that was latest before the click.
        App.idleUntil { getLatestDialog() !in listOf(null, before) }
        return App.texts(getLatestDialog().window!!.decorView).find { "Welcome" in it }
    }

    @Test @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun koinResolvesEveryDefinition() {
        App.backend
        // Resolves every registered Koin definition by its primary type and qualifier, passing a
        // SavedStateHandle as the parameter; any definition that cannot be built throws and fails
        // the test.
        with(koinApplication!!.koin) {
            instanceRegistry.instances.values.map { it.beanDefinition }
                .forEach { get<Any>(it.primaryType, it.qualifier) { parametersOf(androidx.lifecycle.SavedStateHandle()) } }
        }
    }

    @Test
    fun registerGreetsByNameAndNeedsTermsAndAge() {
        val a = register()
        // The greeting uses both names, or only the non-empty one.
        assertEquals("Welcome, Ana Lee!", a.send("Ana", "Lee"))
        assertNotNull(App.backend.state.account(app.prefs.AuthStorage.loadAuthToken()!!.accessToken))
        assertEquals("Welcome, Ana!", a.send("Ana", ""))
        assertEquals("Welcome, Lee!", a.send("", "Lee"))
        // With terms or age unchecked, registration shows the matching message on the register
        // screen.
        a.send("A", "B", terms = false)
        assertTrue(shows(a, "Please accept"))
        a.send("A", "B", age = false)
        assertTrue(shows(a, "must be old enough"))
    }

    @Test
    fun logInFromSettingsSignsInRefusalsStoreNothing() {
        val a = register("Log in")
        fun send(password: String) = listOf("john@example.com", password).zip(listOf(R.id.email, R.id.password))
            .forEach { (s, id) -> a.findViewById<VeldezoInput>(id).setText(s) }.also { a.tap(R.id.register_button) }
        // An empty password gives Required, and a wrong one gives a 401 dialog with no token
        // stored; secret123 finishes the activity.
        send("")
        assertTrue(shows(a, "Required"))
        send("wrong")
        assertTrue(App.idleUntil { getLatestDialog()?.window?.decorView?.let { "401" in App.texts(it).joinToString() } == true })
        assertFalse(app.prefs.AuthStorage.hasAuthToken())
        send("secret123")
        assertTrue(App.idleUntil { a.isFinishing })
        // The finished activity's result is fed back to main, which then shows Log out; the stored
        // token belongs to account id 1.
        shadowOf(main).receiveResult(a.intent, shadowOf(a).resultCode, null)
        assertTrue(shows(main, "Log out"))
        assertEquals(1L, App.backend.state.account(app.prefs.AuthStorage.loadAuthToken()!!.accessToken)!!.id)
    }

    @Test
    fun forgotPasswordSendsResetAndOpensModal() {
        val r = register()
        // Both names empty gives no Welcome text, while the email field keeps the generated
        // address that forgot password copies.
        assertNull(r.send("", ""))
        val email = "${r.findViewById<VeldezoInput>(R.id.email).text}"
        r.tap(R.id.forgot_password)
        val f = open<ForgotPasswordActivity>(shadowOf(r).nextStartedActivity)
        assertEquals(email, "${f.findViewById<VeldezoInput>(R.id.email).text}")
        f.tap(R.id.resetButton)
        // Right after the tap the button text is empty; the screen then finishes, opens the
        // success modal and records a reset for the email.
        assertEquals("", f.findViewById<TextView>(R.id.resetButton).text)
        assertTrue(App.idleUntil { f.isFinishing })
        assertTrue("SuccessModal" in "${shadowOf(f).nextStartedActivity.component}")
        assertTrue(email in App.backend.state.passwordResets)
    }

    @Test
    fun materialFormPassesCustomization() {
        App.backend
        // Tint 7 in the customization extra must reach the next started activity unchanged.
        val f = open<ForgotPasswordActivity>(Intent().putExtra("extra_customization", ForgotPasswordCustomization(7)))
        f.supportFragmentManager.beginTransaction().replace(R.id.content, MaterialForgotPasswordFragment.newInstance(f.intent.extras)).commitNow()
        f.findViewById<TextView>(R.id.emailInput).text = "john@example.com"
        f.tap(R.id.resetButton)
        App.idleUntil { f.isFinishing }
        assertEquals(7, shadowOf(f).nextStartedActivity.getParcelableExtra<ForgotPasswordCustomization>("extra_customization")!!.tintColor)
    }

    @Test
    fun networkErrorShowsOnlyAMessage() {
        // Stores a token that is not JSON, so the reset shows a malformed error; an ErrorViewModel
        // given NetworkError 500 does not show its message.
        app.prefs.AuthStorage.defaultPreferences.edit().putString("token", "x").apply()
        App.backend
        open<ForgotPasswordActivity>().run { tap(R.id.resetButton); assertTrue(shows(this, "malformed")) }
        assertFalse(object : ErrorViewModel() { init { networkError.value = NetworkError(500) } }.messageState.value!!.shown.value!!)
    }
}
