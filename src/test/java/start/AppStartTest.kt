package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: the app's main screen, filled from the stand-in, written to target/start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun mainScreenShowsTheTimelineOfTheStandIn() {
        val main = App.launch()
        val shown = App.idleUntil { "Welcome\nThe City Run starts on Sunday." in App.texts(main.window.decorView) }
        App.writeScreen(main, File("target/start"))
        assertTrue(File("target/start/screen.txt").readText(), shown)
    }
}
