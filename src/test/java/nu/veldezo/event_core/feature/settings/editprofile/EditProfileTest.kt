/*
 * Tests the edit-profile screens against App.backend. open registers an account with a unique
 * email named Ann Lee plus any extra fields, seeds role PARTICIPANT with start number 101, and
 * stores the token. It then launches MainActivity, loads the profile through profileFragment and
 * navigates to editProfile. Most steps find a view by its visible text, climb to the nearest
 * ancestor with a click listener and click it. Assertions read the joined window texts, dialogs or
 * the backend account a. Some tests change a's profile between saves to steer the backend's
 * answers.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import android.graphics.Bitmap
import android.view.View
import events.tracx.mylapscuco2022.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import start.App

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class EditProfileTest {
    lateinit var m: nu.veldezo.event_core.feature.main.MainActivity
    /**
     * Lazily binds to the last registered account; it is first read after open has registered, so
     * it refers to that test's account.
     */
    val a by lazy { App.backend.state.accounts.last() }

    fun open(vararg f: Pair<String, String>) {
        val t = App.backend.state.register(mapOf("email" to "${System.nanoTime()}@g", "password" to "pw", "first_name" to "Ann", "last_name" to "Lee") + f)
        a.profile["event_settings"] = mutableMapOf("role" to "PARTICIPANT", "startNumber" to "101")
        app.prefs.AuthStorage.defaultPreferences.edit().putString("token", "{\"accessToken\":\"${t["accessToken"]}\"}").commit()
        m = App.launch()
        m.navController.navigate(R.id.profileFragment)
        // Gives the profile LiveData an active observer so that its value loads while the next
        // line waits for it.
        m.viewModel.profile.observe(m) {}
        App.idleUntil { m.viewModel.profile.value != null }
        m.navController.navigate(R.id.editProfile)
    }

    fun assertSoon(c: () -> Boolean) = assertTrue(App.idleUntil(c))
    /**
     * Texts are joined with a comma and a space, so an expectation such as Name, Bob Lee matches
     * adjacent texts in order.
     */
    fun see(t: String) = assertSoon { t in App.texts(m.window.decorView).joinToString() }
    fun tap(t: String) {
        see(t)
        // Takes the first view whose text starts with t, walks up through its parents and clicks
        // the first one that has a click listener; it throws if none is found.
        generateSequence(arrayListOf<View>().also { m.window.decorView.findViewsWithText(it, t, 1) }.first { (it as android.widget.TextView).text.startsWith(t) }) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }
    /**
     * Runs App.idleUntil with a condition that already holds before looking up the view.
     */
    fun <T : View> view(id: Int): T = App.idleUntil { true }.let { m.findViewById(id) }
    fun type(id: Int, t: String) = view<nu.veldezo.shared.components.LabelledInput<*>>(id).editText.setText(t)
    fun dlg() = getLatestDialog() as androidx.appcompat.app.AlertDialog
    /**
     * The loader is fetched before Save is tapped, then the wait runs until it is no longer shown.
     */
    fun save() = view<View>(R.id.loader).let { tap("Save"); App.idleUntil { !it.isShown } }
    /**
     * Only a dialog that is currently showing counts, and its joined texts must contain t.
     */
    fun error(t: String) = assertSoon { getLatestDialog()?.takeIf { it.isShowing }?.let { t in App.texts(it.window!!.decorView).joinToString() } == true }

    @Test
    fun listCameraPermissionDeleteConfirm() {
        open()
        see("Ann Lee, Change photo, Name, Ann Lee, Date of birth, Email, ${a.profile["email"]}, Password, Gender, Nationality, Role, Participant, Start number, 101, Delete profile")
        // The first photo option starts a permission request while CAMERA is missing; once CAMERA
        // is granted, the same choice starts the camera.
        tap("Change photo"); dlg().listView.performItemClick(null, 0, 0)
        val s = org.robolectric.Shadows.shadowOf(m)
        assertTrue(s.nextStartedActivityForResult.intent.action!!.endsWith("PERMISSIONS"))
        org.robolectric.Shadows.shadowOf(m.application).grantPermissions(android.Manifest.permission.CAMERA)
        tap("Change photo"); dlg().listView.performItemClick(null, 0, 0)
        val camera = s.nextStartedActivityForResult.intent
        // The image is written to avatar_temp in cacheDir before the camera result, which carries
        // no data, then goes through the real crop activity until the backend holds an avatarUrl.
        Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, java.io.File(m.cacheDir, "avatar_temp").outputStream())
        s.receiveResult(camera, -1, null)
        val crop = s.nextStartedActivityForResult.intent
        val c = org.robolectric.Shadows.shadowOf(org.robolectric.Robolectric.buildActivity(com.canhub.cropper.CropImageActivity::class.java, crop).setup().get())
        s.receiveResult(crop, c.resultCode, c.resultIntent)
        assertSoon { a.profile["avatarUrl"] != null }
        // Negative, then positive: cancelling keeps the account, and confirming deletes it and
        // returns to profileFragment.
        tap("Delete profile"); dlg().getButton(-2).performClick()
        tap("Delete profile"); dlg().getButton(-1).performClick()
        assertSoon { a !in App.backend.state.accounts && m.navController.currentDestination?.id == R.id.profileFragment }
    }

    @Test
    fun nameRejectsEmpty() {
        open()
        tap("Name"); see("Ann, Last name, Lee")
        // An empty first name shows a validation message; Bob saves and updates the list row.
        type(R.id.firstName, ""); tap("Save"); see("your first name")
        type(R.id.firstName, "Bob"); save(); see("Name, Bob Lee")
    }

    @Test
    fun emailRequestsThenContinues() {
        open()
        tap("Email"); type(R.id.email, "bad"); tap("Save"); see("valid email")
        type(R.id.email, "john@example.com"); save(); error("could not be saved")
        type(R.id.email, "a@h.nl"); save(); assertSoon { a.profile["email"] == "a@h.nl" }
        // After a save, if the backend email differs from the typed one, the app asks to confirm
        // the link; once they match, saving returns to the list with the new email.
        a.profile["email"] = "old@h.nl"; save(); error("Confirm the link")
        a.profile["email"] = "a@h.nl"; save(); see("Email, a@h.nl")
    }

    @Test
    fun genderRatherNotSayByPositive() {
        open("gender" to "female")
        tap("Female"); view<View>(R.id.gender).performClick()
        // The gender list has two items; the dialog's positive button sets Rather not say.
        assertTrue(dlg().listView.count == 2)
        dlg().getButton(-1).performClick(); save(); see("Gender, Rather not say")
    }

    @Test
    fun passwordNeedsOldOne() {
        open()
        // A wrong current password fails; pw, the registration password, saves and returns to the
        // list.
        tap("Password"); type(R.id.currentPassword, "no"); type(R.id.newPassword, "n2"); save()
        error("could not be saved")
        type(R.id.currentPassword, "pw"); save(); see("Delete")
    }

    @Test
    fun roleHostNeedsRight() {
        open()
        // Tapping Only hosts keeps the participant role. With isCapHost set in the backend, the
        // Role screen then offers You are a host, and saving shows Organizer.
        tap("Role"); tap("Only hosts")
        a.profile["isCapHost"] = true
        save(); see("Participant, Start number")
        tap("Role"); tap("You are a host"); save(); see("Role, Organizer, Delete profile")
    }

    @Test
    fun startNumberDisconnectConnect() {
        open()
        tap("Start number"); see("Start number connected")
        tap("Disconnect"); see("No start number")
        // 999 is unknown to the backend: an error shows and the input is enabled again. 202 then
        // connects, and the backend links participant id 2.
        view<android.widget.TextView>(R.id.startNumberInput).text = "999"; tap("Connect"); see("not known"); assertSoon { view<View>(R.id.startNumberInput).isEnabled }
        view<android.widget.TextView>(R.id.startNumberInput).text = "202"; tap("Connect"); see("Start number, 202")
        assertTrue(a.participantId == 2L)
    }

    @Test
    fun countryByCode() {
        open("country" to "BE")
        // The stored code BE shows as Belgium; the picker lists Afghanistan under the letter A.
        tap("Belgium"); view<View>(R.id.countryInput).performClick()
        assertSoon { m.navController.currentDestination?.id == R.id.countryListFragment }
        tap("A"); tap("Afghanistan"); see("Nationality, Afghanistan")
    }

    @Test
    fun birthDateShortAndIso() {
        open("date_of_birth" to "1990-03-05")
        // updateDate takes a zero-based month, so month index 1 appears as 2 in the short date
        // shown after save.
        tap("3/5/90"); view<View>(R.id.dateOfBirth).performClick()
        (getLatestDialog() as android.app.DatePickerDialog).run { updateDate(2001, 1, 3); onClick(this, -1) }
        save(); see("Date of birth, 2/3/01")
    }
}
