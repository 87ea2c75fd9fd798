/*
 * Drives the app's bottom sheets and list screens end to end under Robolectric, against the
 * in-process backend from App. Each test navigates to a destination and idles the main looper
 * until the expected text appears. It then clicks and checks started intents or the navigation
 * back stack. Helpers read from the last child fragment of the first host fragment, so each lookup
 * sees the screen most recently opened. The activity launches lazily on first use of main, so
 * sign-in and the ask flag must be set before that first use.
 */
package nu.veldezo.event_core.feature

import android.content.Intent
import android.view.*
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout as Swipe
import app.prefs.AuthStorage
import events.tracx.mylapscuco2022.BuildConfig
import events.tracx.mylapscuco2022.R.id.*
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType.*
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.App
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class ContentSheetsTest {
    /**
     * This flag is read only when main is first built, so changing it afterwards has no effect on
     * that launch.
     */
    private var ask = false
    private val main by lazy { App.launch(ask) }
    /**
     * The last child fragment of the navigation host is the sheet or screen shown on top.
     */
    private val top get() = main.supportFragmentManager.fragments[0].childFragmentManager.fragments.last()
    private val texts get() = App.texts(top.view!!)
    private fun <T : View> view(id: Int): T = top.view!!.findViewById(id)
    /**
     * Each pass advances the main looper 300 ms and then checks done. The helper returns whether
     * idleUntil saw done become true; with the default condition, which is never true, it simply
     * idles.
     */
    private fun idle(done: () -> Boolean = { false }) = App.idleUntil { ShadowLooper.idleMainLooper(300, MILLISECONDS); done() }
    private fun until(done: () -> Boolean) = assertTrue(idle(done))
    private fun open(id: Int, vararg args: Pair<String, Any>) = main.navController.navigate(id, bundleOf(*args)).also { ShadowLooper.idleMainLooper() }
    private fun row(list: Int, at: Int) = view<RecyclerView>(list).findViewHolderForAdapterPosition(at)?.itemView
    /**
     * Sharing starts a chooser, so the shared text sits on the intent wrapped in its EXTRA_INTENT.
     */
    private fun shared() = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
    private fun signIn(email: String) = App.backend.state.run {
        // The map returned by register is stored as the JSON token, so the lazily launched app
        // starts signed in as the new account.
        AuthStorage.defaultPreferences.edit().putString("token", JSONObject(register(mapOf("email" to email, "password" to "pw"))).toString()).commit()
        accounts.last()
    }
    @Test fun aboutShowsVersionBuildAndYear() {
        open(aboutBottomSheetFragment)
        // The year comes from the current clock, so this expectation holds in any year.
        until { texts == listOf("Version ${BuildConfig.VERSION_NAME}", "Build ${BuildConfig.VERSION_CODE}", "© ${java.time.Year.now()}") }
    }
    @Test fun articleShowsWhatItHasOpensActionSharesTitleAndText() {
        open(action_global_articleBottomSheetFragment, "articleId" to 2L)
        until { "Results are official" in texts }
        // Article 2 has no action and no image, so both of those views stay hidden.
        assertFalse(view<View>(actionButton).isShown || view<View>(image).isShown)
        view<View>(shareButton).performClick()
        assertEquals("Results are official", shared())
        open(action_global_articleBottomSheetFragment, "articleId" to 1L)
        until { texts.containsAll(listOf("10 km and half marathon", "See the route at https://city-run.example/route.", "Route")) }
        assertTrue(view<View>(image).isShown && view<View>(time).isShown)
        view<View>(actionButton).performClick()
        assertEquals("https://city-run.example/route", shadowOf(main).nextStartedActivity.dataString)
        view<View>(shareButton).performClick()
        // With both fields present, the shared text joins them with a blank line; article 2 above
        // shares a single line.
        assertEquals("The course is ready\n\nSee the route at https://city-run.example/route.", shared())
    }
    @Test fun newsletterAskedOncePerEventSignUpDismisses() {
        val account = signIn("n6@x.io")
        ask = true
        // With ask set and an account signed in, the launch lands on the newsletter sheet.
        until { main.navController.currentDestination!!.id == newsletterBottomSheetFragment }
        view<View>(skipButton).performClick()
        val again = App.launch(askNewsletter = true)
        // This idles until the destination leaves the timeline. The assertion that follows shows
        // it never left, so a skipped prompt is not asked again for the same event.
        idle { again.navController.currentDestination!!.id != timelineFragment }
        assertEquals(timelineFragment, again.navController.currentDestination!!.id)
        open(newsletterBottomSheetFragment)
        view<View>(signUpButton).performClick()
        until { main.navController.currentDestination!!.id == timelineFragment }
        // Signing up stores the newsletter flag on the account's backend profile.
        assertTrue("newsletter=true" in account.profile.toString())
    }
    @Test fun notificationsPageRefreshRoute() {
        val account = signIn("m6@x.io")
        open(notificationsFragment)
        val list = view<RecyclerView>(recycler)
        // The first load shows 6 items, and scrolling to the last one loads a seventh.
        until { list.adapter!!.itemCount == 6 }
        list.scrollToPosition(5)
        idle()
        assertEquals(7, list.adapter!!.itemCount)
        val swipe = view<Swipe>(swipeRefresh).apply { isRefreshing = true }
        (Swipe::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as Swipe.OnRefreshListener).onRefresh()
        // The refresh must finish, and the backend's unread count for the account must drop to 0.
        until { !swipe.isRefreshing && App.backend.state.unreadCount(account, 1) == 0 }
        for ((position, destination) in listOf(1 to articleBottomSheetFragment, 2 to ranking_list, 3 to tracking_map, 0 to settingsFragment)) {
            until { row(recycler, position) != null }
            // Row 0 routes through its settings button, while the other rows are clicked as a
            // whole.
            row(recycler, position)!!.run { findViewById(settingsButton) ?: this }.performClick()
            // getBackStackEntry throws until the destination is on the stack, and runCatching
            // turns that throw into a failed check.
            until { runCatching { main.navController.getBackStackEntry(destination) }.isSuccess }
            open(notificationsFragment)
        }
    }
    @Test fun shortcutDetailShowsSharesAndOpensItsAction() {
        open(shortcutListFragment)
        until { "Is there a cloakroom?" in texts }
        row(recycler, 1)!!.performClick()
        until { "Yes, next to the start area." in texts }
        // This shortcut has no action, so its action button stays hidden.
        assertFalse(view<View>(actionButton).isShown)
        view<View>(shareButton).performClick()
        assertEquals("Is there a cloakroom?\n\nYes, next to the start area.", shared())
        open(action_global_shortcutDetailBottomSheetFragment, "id" to 1L)
        until { "Village map" in texts }
        view<View>(actionButton).performClick()
        assertEquals("https://city-run.example/village", shadowOf(main).nextStartedActivity.dataString)
    }
    @Test fun sponsorsListedAndOpenSite() {
        open(sponsorListBottomSheetFragment)
        // The check also waits for the loader to hide, so the list is complete before its first
        // row is used.
        until { "Main sponsors" in texts && !view<View>(loader).isShown }
        // Sponsors sit as children of a group inside each row, and clicking the first one opens
        // its site.
        row(sponsorRecycler, 0)!!.findViewById<ViewGroup>(sponsors).getChildAt(0).performClick()
        assertEquals("https://sponsor.example/shoes", shadowOf(main).nextStartedActivity.dataString)
    }
    @Test fun programAndOverlays() {
        open(programBottomSheetFragment)
        until { texts == listOf("10 km", "Half marathon") && !view<View>(loader).isShown }
        open(action_global_imageOverlayFragment, "type" to TIMELINE)
        // The timeline overlay shows the event name but hides the top title.
        until { "City Run" in texts && !view<View>(topTitle).isShown }
        open(action_global_imageOverlayFragment, "type" to TRACKING)
        // The tracking overlay shows exactly three texts.
        until { texts.size == 3 }
    }
}
