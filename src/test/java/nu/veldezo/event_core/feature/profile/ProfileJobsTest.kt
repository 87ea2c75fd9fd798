/*
 * Drives the profile screens under Robolectric against the backend held by App.backend. Each test
 * signs in a fresh account, opens the main or profile activity, clicks views, and then checks both
 * the UI and the backend's stored profile. signIn stores the registered token in AuthStorage and
 * seeds the profile. It shares the settings map, so tests can read what the screens send. next,
 * dialog, sheet and shown wrap the Robolectric shadows for started activities and the latest
 * dialog. signIn runs before App.launch in each test that uses it, so the launched activity finds
 * the token.
 */
package nu.veldezo.event_core.feature.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.*
import androidx.appcompat.app.AlertDialog
import app.prefs.AuthStorage
import com.canhub.cropper.CropImageActivity
import events.tracx.mylapscuco2022.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import start.App

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * Becomes the event_settings of the signed-in profile, so values such as role, startNumber and
     * general_updates that the screens save can be read here; it must be the same instance the
     * backend profile holds.
     */
    private val settings = mutableMapOf<String, Any?>()
    /**
     * Registers with a random email, so each call creates a new account, and stores the token as a
     * JSON object string under the token key. It then merges the given pairs into the profile and
     * replaces event_settings with settings; the !! fails the test if the token maps to no
     * account.
     */
    private fun signIn(vararg f: Pair<String, Any?>) = App.backend.state.run {
        val t = register(mutableMapOf("email" to "${Math.random()}@e9", "password" to "p"))["accessToken"]
        AuthStorage.defaultPreferences.edit().putString("token", """{"accessToken":"$t"}""").commit()
        account("$t")!!.profile.run { putAll(f); put("event_settings", settings) }
    }
    /**
     * Checks the next activity started for result until its intent's string form contains c (for
     * example Settings, GET_CONTENT or Crop), and returns the intent last read, which may be null.
     */
    private fun next(a: Activity, c: String): Intent? {
        var i: Intent? = null
        App.idleUntil { i = shadowOf(a).nextStartedActivityForResult?.intent; c in "$i" }
        return i
    }
    /**
     * Signs in with the given profile fields and launches the main activity. It then builds
     * ProfileActivity on its own and waits until its pager exists, which the setup-flow tests need
     * before clicking.
     */
    private fun setup(vararg f: Pair<String, Any?>) = signIn(*f).let { App.launch() }.let { Robolectric.setupActivity(ProfileActivity::class.java) }.also { p -> App.idleUntil { p.view(R.id.pager) != null } }
    private fun Activity.view(id: Int) = findViewById<View>(id)
    /**
     * b is an AlertDialog.BUTTON_* constant; after the click, App.idleUntil runs with a condition
     * that already holds.
     */
    private fun dialog(b: Int) = (getLatestDialog() as AlertDialog).getButton(b).performClick().also { App.idleUntil { true } }
    /**
     * The condition never holds, so the idling continues until App.idleUntil gives up; this gives
     * the bottom sheet time to show.
     */
    private fun sheet(id: Int) = App.launch().apply { navController.navigate(id); App.idleUntil { false } }
    /**
     * Interpolating null yields the text null, so substring checks simply fail when no dialog
     * exists.
     */
    private fun shown() = "${getLatestDialog()?.run { App.texts(window!!.decorView) }}"

    @Test
    fun profileOpensSettingsAndFollowsTheirResult() {
        signIn()
        // Opening the profile fragment makes the main activity start Settings for result; the
        // intent is kept to post results back.
        val m = App.launch().apply { navController.navigate(R.id.profileFragment) }
        val i = next(m, "Settings")
        // Renaming the account in the backend before REFRESH_PROFILE shows that the refresh reads
        // from the backend and waits out the loading overlay.
        App.backend.state.accounts.last().profile["first_name"] = "Refreshed"
        shadowOf(m).receiveResult(i, SettingsActivity.REFRESH_PROFILE, null)
        assertTrue(App.idleUntil { m.viewModel.profile.value?.firstName == "Refreshed" && !m.view(R.id.loadingOverlay).isShown })
        // Handling the result must not start Settings again.
        assertFalse("Settings" in "${shadowOf(m).nextStartedActivityForResult?.intent}")
        // REDIRECT_TO_LOGIN must clear the stored auth token.
        shadowOf(m).receiveResult(i, SettingsActivity.REDIRECT_TO_LOGIN, null)
        assertTrue(App.idleUntil { !AuthStorage.hasAuthToken() })
    }

    @Test
    fun qrSheetShowsCodeAndPrivacy() {
        // With isPrivate set, the QR sheet shows its content and the Private profile note.
        signIn("isPrivate" to true)
        sheet(R.id.profileQrBottomSheetFragment)
        assertTrue(getLatestDialog().findViewById<View>(R.id.content).isShown && "Private profile" in shown())
    }

    @Test
    fun selfieSheetOffersProfileAndOpensRegisterWithoutBack() {
        // No sign-in here: the sheet is opened as a guest, and its action button must start an
        // activity whose allow_back extra is false.
        val m = sheet(R.id.selfieCreateProfileBottomSheetFragment)
        assertTrue("Create profile" in shown())
        getLatestDialog().findViewById<View>(R.id.actionButton).performClick()
        assertEquals(false, shadowOf(m).nextStartedActivity.extras!!["allow_back"])
    }

    @Test
    fun setupHas3StepsWithAvatarVolunteerFinishesBackAsksToSkip() {
        // The profile has an avatarUrl; the pager then reports three pages.
        val p = setup("avatarUrl" to "a")
        assertEquals(3, (p.view(R.id.pager) as androidx.viewpager2.widget.ViewPager2).adapter!!.itemCount)
        // Checking volunteer must uncheck participant. Next then stores VOLUNTEER in settings and
        // reaches the page showing gender.
        p.view(R.id.roleToggleVolunteer).performClick()
        assertFalse((p.view(R.id.roleToggleParticipant) as Checkable).isChecked)
        p.view(R.id.nextButton).performClick()
        assertTrue(App.idleUntil { "gender" in shown() } && settings["role"] == "VOLUNTEER")
        // Back shows a dialog, and confirming it with the positive button finishes with
        // RESULT_IGNORE_DIALOG.
        p.onBackPressed()
        dialog(AlertDialog.BUTTON_POSITIVE)
        assertEquals(ProfileActivity.RESULT_IGNORE_DIALOG, shadowOf(p).resultCode)
    }

    @Test
    fun participantConnectsNumberUploadsPhotoSendsSettings() {
        // Stores an empty enabled feature list before the activity starts; later the live tracking
        // row is expected to be hidden.
        preferences.AppPreferences.setEnabledFeatures(emptyList())
        val p = setup()
        val s = shadowOf(p)
        p.view(R.id.nextButton).performClick()
        // The first Connect, with no number typed, only starts an animation on the start number
        // layout; after typing 202, Connect saves startNumber 202.
        p.view(R.id.connectButton).performClick()
        assertNotNull(p.view(R.id.startNumberLayout).animation)
        (p.view(R.id.startNumberInput) as EditText).setText("202")
        p.view(R.id.connectButton).performClick()
        assertTrue(App.idleUntil { settings["startNumber"] == "202" })
        // Writes a 4x2 PNG into the cache dir, to be returned as the picked content.
        val f = java.io.File(p.cacheDir, "a")
        Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, f.outputStream())
        p.view(R.id.addConfirmButton).performClick()
        // The negative button of the photo dialog leads to the GET_CONTENT picker, whose result
        // code -1 is Activity.RESULT_OK.
        dialog(AlertDialog.BUTTON_NEGATIVE)
        s.receiveResult(next(p, "GET_CONTENT"), -1, Intent().setData(Uri.fromFile(f)))
        val crop = next(p, "Crop")
        // Runs the real CropImageActivity on the crop intent and feeds its result code and data
        // back to the profile activity.
        val c = shadowOf(Robolectric.buildActivity(CropImageActivity::class.java, crop).setup().get())
        s.receiveResult(crop, c.resultCode, c.resultIntent)
        assertTrue(App.idleUntil { "Change photo" in App.texts(p.view(R.id.pager)) })
        assertFalse(p.view(R.id.liveTracking).isShown)
        // Forcing the hidden row visible checks the layout: general updates must have a nonzero
        // bottom that does not pass the top of live tracking.
        p.view(R.id.liveTracking).visibility = View.VISIBLE
        assertTrue(App.idleUntil { p.view(R.id.generalUpdates).bottom in 1..p.view(R.id.liveTracking).top })
        p.view(R.id.toggle).performClick()
        assertTrue(App.idleUntil { settings["general_updates"] == true })
        // Collects uncaught exceptions on this thread. After the account is deleted, another
        // toggle and a repeated crop result meet a missing account; they must not crash, and the
        // add button must become enabled again.
        val crashes = mutableListOf<Throwable>()
        val t = Thread.currentThread().apply { setUncaughtExceptionHandler { _, e -> crashes += e } }
        App.backend.state.run { deleteAccount(accounts.last()) }
        p.view(R.id.toggle).performClick()
        s.receiveResult(crop, c.resultCode, c.resultIntent)
        assertTrue(App.idleUntil { p.view(R.id.addConfirmButton).isEnabled } && crashes.isEmpty())
        // Removes the handler so later tests get the default behaviour.
        t.uncaughtExceptionHandler = null
    }
}
