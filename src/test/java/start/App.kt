package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.splash.SplashActivity
import org.robolectric.Robolectric
import preferences.AppPreferences
import theme.ColorPalette
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Starts the app as a user does, against the backend stand-in, and reads what a screen shows. */
object App {

    /** One stand-in for the whole run; the app's base URLs point at it. */
    val backend: BackendServer by lazy {
        BackendServer().also {
            val url = "http://127.0.0.1:${it.start()}/"
            System.setProperty("backend.url", url)
            System.setProperty("sportid.url", url)
        }
    }

    /** Launches the launcher activity and the main screen that it hands on to; the newsletter is taken as asked unless [askNewsletter]. */
    fun launch(askNewsletter: Boolean = false): MainActivity {
        backend
        if (!askNewsletter) AppPreferences.defaultPreferences.edit().putString("newsletter_asked", "${ColorPalette.eventId()}").commit()
        // Earlier tests leave activities alive; a night mode change would recreate them too.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
    }

    /** Runs the main thread's tasks until [done] holds, while the stand-in answers. */
    fun idleUntil(done: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(25)
        }
        return false
    }

    /** The texts of the shown views, in screen order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Writes the activity's texts, and a picture of it, to [dir]. */
    fun writeScreen(activity: Activity, dir: File) {
        dir.mkdirs()
        val root = activity.window.decorView
        File(dir, "screen.txt").writeText(texts(root).joinToString("\n"))
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
