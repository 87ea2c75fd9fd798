/*
 * Robolectric tests of the selfie screen against the backend state reached through App.backend.
 * Helpers open the screen, optionally logged in as a fresh account linked to a participant. They
 * shoot a photo by cycling overlays, clicking the shutter and answering the camera intent with a
 * bitmap. The tests cover overlay rendering, front-camera mirroring, overlays kept after a failed
 * fetch, a failing overlay image, and the consent flag and bytes sent with a selfie.
 */
package app.selfie

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color.*
import app.prefs.AuthStorage
import camera.BitmapPhoto
import camera.CameraFacing.*
import com.google.firebase.analytics.FirebaseAnalytics
import events.tracx.mylapscuco2022.R
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.SelfieOverlay
import nu.veldezo.event_core.feature.selfie.SelfieFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.App

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelfieTest {
    val s get() = App.backend.state
    lateinit var f: SelfieFragment
    val b get() = f.binding
    val vm get() = f.viewModel
    val shot get() = vm.processedPhoto.value!!
    /**
     * The last logged analytics event's name, paired with its overlay parameter.
     */
    val event get() = FirebaseAnalytics.getInstance(f.requireContext()).events.last().run { name to params!!.getString("overlay") }

    /**
     * A random email gives each call a fresh account. Its token is stored as the app's login, and
     * the account is linked to participant p before launch.
     */
    fun open(p: Long? = null) {
        p?.let {
            val t = s.register(mapOf("email" to "${Math.random()}@s", "password" to "p"))["accessToken"]
            AuthStorage.defaultPreferences.edit().putString("token", """{"accessToken":"$t"}""").commit()
            s.account("$t")!!.participantId = it
        }
        val m = App.launch()
        m.viewModel.profile.observe(m) {}
        assertSoon { p == null || m.viewModel.profile.value != null }
        m.navController.navigate(R.id.selfieFragment)
        App.idleUntil { true }
        f = m.supportFragmentManager.fragments[0].childFragmentManager.fragments.last() as SelfieFragment
        assertSoon { vm.overlays.value != null }
    }
    fun assertSoon(c: () -> Boolean) = assertTrue(App.idleUntil(c))
    /**
     * A one-row bitmap with one pixel per given colour, so bmp(RED, BLUE) is 2 by 1.
     */
    fun bmp(vararg c: Int) = Bitmap.createBitmap(c, c.size, 1, Bitmap.Config.ARGB_8888)
    fun shoot(o: Int, photo: Bitmap = bmp(RED)) {
        repeat(o) { b.nextOverlay.performClick() }
        b.takePhoto.performClick()
        val a = shadowOf(f.requireActivity())
        val capture = a.nextStartedActivityForResult.intent
        assertEquals(1, capture.getIntExtra("android.intent.extras.CAMERA_FACING", 0))
        a.receiveResult(capture, Activity.RESULT_OK, Intent().putExtra("data", photo))
        assertSoon { vm.processedPhoto.value != null }
    }
    /**
     * Takes the first queued backend event out while b runs and puts it back afterwards, even if b
     * throws; the tests wrap calls that are expected to fail.
     */
    fun noEvent(b: () -> Unit) = s.events.removeAt(0).let { try { b() } finally { s.events.add(0, it) } }

    @Test
    fun photoWithOverlaySentWithConsent() {
        open()
        shoot(1)
        assertEquals("Finisher", b.overlayName.text)
        assertEquals(listOf(RED, 0xFFFF8800.toInt()), listOf(shot.getPixel(512, 100), shot.getPixel(512, 1000)))
        b.allowEventUse.performClick()
        b.sendButton.performClick()
        assertSoon { b.status.text == "Selfie sent" }
        assertEquals(true, s.selfies.last()["allow_event_use"])
    }

    @Test
    fun dynamicOverlayAddsParticipantMonogram() {
        open(1)
        assertSoon { vm.participant.value?.monogram == "JD" }
        shoot(2)
        // Reads the whole 1024 by 1024 result, 1 shl 20 pixels in row order, so px[100 * 1024] is
        // column 0 of row 100.
        val px = IntArray(1 shl 20).also { shot.getPixels(it, 0, 1024, 0, 0, 1024, 1024) }
        assertTrue(px[100 * 1024] == 0xFF0055FF.toInt() && px[512 * 1024] == RED && WHITE in px)
        assertEquals("Start number", event.second)
    }

    @Test
    fun selfieTakenWithTheFrontCameraIsMirrored() {
        open()
        shoot(0, bmp(RED, BLUE))
        // The red-blue photo comes out blue on the left and red on the right, because front shots
        // are mirrored.
        assertEquals(listOf(BLUE, RED), listOf(shot.getPixel(10, 512), shot.getPixel(1013, 512)))
    }

    @Test
    fun overlaysKeptWhenFetchFails() {
        open()
        val o = vm.overlays.value
        // With the backend event removed, the same overlay list object must remain afterwards.
        noEvent { runBlocking { RetrieveOverlaysContinuation(vm) } }
        App.idleUntil { true }
        assertSame(o, vm.overlays.value)
    }

    @Test
    fun render1024FrontMirroredBeforeRotationOverlayNot() = runBlocking {
        val p = BitmapPhoto(bmp(RED, BLUE), 90)
        val front = NoOverlayRender(p, Front)
        // A 2 by 1 photo rotated 90 degrees renders to 1024 by 1024. The front render has red at
        // top centre and the back render has blue, so the front photo is mirrored before rotation.
        assertEquals(listOf(1024, 1024, RED, BLUE), listOf(front.width, front.height, front.getPixel(512, 10), NoOverlayRender(p, Back).getPixel(512, 10)))
        val o = OverlayRender(p.copy(rotationDegrees = 0), bmp(GREEN, 0), Front)
        // Without rotation the mirrored photo has red on the right, but the overlay's green stays
        // on the left, so the overlay is not mirrored.
        assertEquals(listOf(GREEN, RED), listOf(o.getPixel(10, 512), o.getPixel(1013, 512)))
    }

    @Test
    fun failedOverlayGivesNullAndEventWithName() {
        open()
        vm.processPhoto(SelfieOverlay(9, "Gone", System.getProperty("backend.url") + "images/x"), BitmapPhoto(bmp(RED), 0), Back, f.requireContext())
        assertSoon { b.status.text == "The overlay could not be loaded" && vm.loading.value == false }
        assertNull(vm.processedPhoto.value)
        assertEquals("selfie_made_photo" to "Gone", event)
    }

    @Test
    fun sendConsentFalseByDefaultSentOnlyOnSuccess() {
        open()
        val n = s.selfies.size
        val x = byteArrayOf(7)
        noEvent {
            vm.sendSelfie(x)
            assertTrue(vm.loading.value!!)
            assertSoon { vm.loading.value == false }
        }
        // With the backend event removed, sending leaves selfieSent unset and stores no selfie.
        assertEquals(null to n, vm.selfieSent.value to s.selfies.size)
        vm.sendSelfie(x)
        assertSoon { vm.selfieSent.value == true && vm.loading.value == false }
        // Consent was never clicked, so allow_event_use is sent as false, and the uploaded bytes
        // match the ones given.
        assertEquals(false, s.selfies.last()["allow_event_use"])
        assertArrayEquals(x, s.uploads.last().second)
    }
}
