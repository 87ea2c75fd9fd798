/*
 * Exercises the splash hand-off, deep links, push starts and the main activity's dialogs. It also
 * covers follow and favourite flows, notification settings and logout, against the in-process
 * backend and Robolectric shadows. splash builds SplashActivity from an intent, expects it to
 * finish, and returns the intent it started; tests feed that intent to a new MainActivity. Other
 * tests launch through App.launch, act on views or the view model, and poll with App.idleUntil
 * because most of the work finishes asynchronously. Backend state is shared, so tests reset the
 * favourites and follows they change.
 */
package nu.veldezo.event_core.feature.main

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.main.feature.RaceFinishObserver
import app.prefs.AuthStorage
import app.prefs.PutAuthTokenAction
import com.google.firebase.analytics.FirebaseAnalytics
import entity.SettingsData
import events.tracx.mylapscuco2022.R
import extensions.edit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.event_detail.EventDetailFragment
import nu.veldezo.event_core.feature.profile.SettingsActivity
import nu.veldezo.event_core.feature.splash.SplashActivity
import nu.veldezo.sportid.data.model.AuthToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preferences.AppPreferences
import repository.EventSettingsRepository
import start.App
import theme.ColorPalette

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun splash(intent: Intent): Intent {
        // App.backend is read only for its getter's effect, so the backend exists before the
        // splash starts.
        App.backend
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // The splash must forward its intent and finish at once.
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    /**
     * Clicks the given button of the latest AlertDialog, for example BUTTON_POSITIVE to confirm.
     */
    private fun answer(button: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()

    @Test
    fun splashForwardsADeepLinkOrTheExtrasOfANumericEventId() {
        val link = Uri.parse("app://event/participants/1")
        // The data link of a view intent is forwarded as the extra_deep_link extra.
        assertEquals(link, splash(Intent(Intent.ACTION_VIEW, link)).getParcelableExtra<Uri>("extra_deep_link"))
        assertEquals("42", splash(Intent().putExtra("event_id", "42")).getStringExtra("event_id"))
        // A non-numeric event id is dropped instead of forwarded.
        assertNull(splash(Intent().putExtra("event_id", "abc")).getStringExtra("event_id"))
    }

    @Test
    fun participantDeepLinkFetchesAndOpensTheParticipant() {
        val next = splash(Intent(Intent.ACTION_VIEW, Uri.parse("app://event/participants/1")))
        // Main is built from the intent the splash started, as the system would start it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // the tracking map opens for the participant (its intro overlay may show above it)
        assertTrue(App.idleUntil {
            // getBackStackEntry throws until the map is on the stack, and runCatching turns that
            // throw into null so that polling goes on.
            runCatching { main.navController.getBackStackEntry(R.id.tracking_map).arguments?.getLong("participantId") }.getOrNull() == 1L
        })
    }

    @Test
    fun raceFinishDialogShowsOncePerFinishedParticipantAndDividerFollowsBottomNav() {
        val main = App.launch()
        assertTrue(main.binding.bottomNavDivider.isVisible)
        // A race that is still running opens nothing.
        RaceFinishObserver(main).onChanged(Participant(3, Race(1, raceState = RaceState.DURING)))
        assertEquals(R.id.timelineFragment, main.navController.currentDestination?.id)
        RaceFinishObserver(main).onChanged(Participant(3, Race(1, raceState = RaceState.AFTER)))
        // A finished race opens the finish dialog.
        assertEquals(R.id.raceFinishDialogFragment, main.navController.currentDestination?.id)
        main.navController.popBackStack()
        // The same participant finishing a second time is ignored, because its id is already
        // stored as shown.
        RaceFinishObserver(main).onChanged(Participant(3, Race(1, raceState = RaceState.AFTER)))
        assertEquals(R.id.timelineFragment, main.navController.currentDestination?.id)
        // The id of the shown participant is kept as the string "3".
        assertEquals("3", AppPreferences.defaultPreferences.getString("race_finish_shown", null))
    }

    @Test
    fun eventScreenFavouritesAtOnceAndUnfavouritesAfterConfirm() {
        // The backend's favourites set is checked directly, and id 1 is removed first so the
        // screen starts unfavourited.
        val favourites = App.backend.state.viewer(null).favourites
        favourites.remove(1L)
        val main = App.launch()
        main.findViewById<View>(R.id.eventDetailFragment).performClick()
        val button = { main.findViewById<Button>(R.id.favourite) }
        assertTrue(App.idleUntil { button()?.text == "Add to favourites" && "City Run" in "${main.findViewById<TextView>(R.id.eventTitle).text}" })
        // The screen refreshes the event as it opens; a tap before that refresh is stored would race it.
        val detail = main.supportFragmentManager.fragments[0].childFragmentManager.fragments.last() as EventDetailFragment
        // Waits until no child job of the view model scope is active, so the refresh on opening
        // has finished before the tap.
        assertTrue(App.idleUntil { detail.viewModel.viewModelScope.coroutineContext[Job]!!.children.none { it.isActive } })
        // Adding a favourite takes effect on the first tap.
        button().performClick()
        assertTrue(App.idleUntil { 1L in favourites && button().text == "Remove from favourites" })
        button().performClick()
        // Removing a favourite needs confirmation in the dialog.
        answer(BUTTON_POSITIVE)
        assertTrue(App.idleUntil { 1L !in favourites && button().text == "Add to favourites" })
    }

    @Test
    fun participantScreensFollowAtOnceAndUnfollowAfterConfirm() {
        // Marking the tracking intro as shown keeps its overlay from covering the map.
        AppPreferences.defaultPreferences.edit().putString("tracking_intro_shown", "1").commit()
        val main = App.launch()
        val follows = App.backend.state.viewer(null).follows
        follows.clear()
        main.findViewById<View>(R.id.tracking_map).performClick()
        // The click is retried until the map's find button exists.
        assertTrue(App.idleUntil { main.findViewById<View>(R.id.findParticipantsButton)?.performClick() == true })
        val row = { main.findViewById<RecyclerView>(R.id.participantRecycler)?.findViewHolderForAdapterPosition(0)?.itemView as? ViewGroup }
        // The second child of the row is its follow button, and the first child holds the
        // participant's text.
        val follow = { row()?.getChildAt(1) as? Button }
        assertTrue(App.idleUntil { follow()?.text == "Follow" && "JD" in "${(row()!!.getChildAt(0) as TextView).text}" })
        // Following works without a dialog. An unfollow cancelled with the negative button keeps
        // the follow, and the positive button confirms the unfollow.
        for ((button, shown) in listOf(0 to "Unfollow", BUTTON_NEGATIVE to "Unfollow", BUTTON_POSITIVE to "Follow")) {
            follow()!!.performClick()
            if (button != 0) answer(button)
            // The label and the backend must agree: id 1 is followed exactly when the button
            // offers Unfollow.
            assertTrue(App.idleUntil { follow()!!.text == shown && (1L in follows) == (shown == "Unfollow") })
        }
        row()!!.performClick()
        // The participant page has its own follow button, separate from the one in the list row.
        val page = { main.findViewById<Button>(R.id.follow) }
        assertTrue(App.idleUntil { page()?.text == "Follow" })
        page().performClick()
        assertTrue(App.idleUntil { follows.size == 1 && page().text == "Unfollow" })
        // Leaves no follows behind for later tests.
        follows.clear()
    }

    @Test
    fun pushStartOpensTheScreenOfItsKind() {
        AppPreferences.defaultPreferences.edit().putString("tracking_intro_shown", "1").commit()
        for ((type, destination) in listOf("article" to R.id.articleBottomSheetFragment, "participant_passed" to R.id.tracking_map)) {
            // A push-style intent with a type and an id reaches the matching destination through
            // the splash.
            val intent = splash(Intent().putExtra("event_id", "1").putExtra("type", type).putExtra("id", "1"))
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            assertTrue(type, App.idleUntil { main.navController.currentDestination?.id == destination })
        }
    }

    @Test
    fun missingFieldsReturnedBySettingsShowByName() {
        val token = App.backend.state.register(mapOf("email" to "${System.nanoTime()}@m", "password" to "p"))["accessToken"]
        AuthStorage.defaultPreferences.edit().putString("token", """{"accessToken":"$token"}""").commit()
        val main = App.launch()
        main.findViewById<View>(R.id.profileFragment).performClick()
        var started: Intent? = null
        assertTrue(App.idleUntil {
            main.findViewById<View>(R.id.settingsButton)?.performClick()
            // Clicks settings on each pass until an intent for SettingsActivity is recorded;
            // intents for other activities are taken from the queue and ignored.
            shadowOf(main).nextStartedActivityForResult?.intent?.takeIf { "SettingsActivity" in "${it.component}" }?.also { started = it } != null
        })
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
        // Settings finishes with RESULT_SHOW_REQUIRED_USER_DATA for this new account.
        assertTrue(App.idleUntil { shadowOf(settings).resultCode == SettingsActivity.RESULT_SHOW_REQUIRED_USER_DATA })
        // Results are not delivered between the activities here, so the settings result is handed
        // to main by hand.
        shadowOf(main).receiveResult(started, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        assertTrue(App.idleUntil {
            "Please fill in: First name, Last name, Date of birth, Gender, Nationality" in ShadowDialog.getLatestDialog()?.window?.decorView?.let(App::texts).orEmpty()
        })
    }

    @Test
    fun pushTokenIsStoredOnceAcceptedAndEveryActionIsEmitted() {
        val main = App.launch()
        // The stored push token must appear among the tokens the backend has received.
        assertTrue(App.idleUntil { AppPreferences.defaultPreferences.getString("push_token", null) in App.backend.state.pushTokens })
        val actions = mutableListOf<NotificationAction>()
        main.viewModel.pushActions.observe(main) { actions += it }
        val accepted = App.backend.state.viewer(null).acceptedPush
        // Event -1 is not accepted on the backend, but its action is still emitted.
        main.viewModel.setPushEvent(-1, NotificationAction("news"))
        main.viewModel.setPushEvent(1, NotificationAction("news", 2))
        assertTrue(App.idleUntil { 1L in accepted })
        // Both actions are emitted in order, whatever their event id.
        assertEquals(listOf(NotificationAction("news"), NotificationAction("news", 2)), actions)
        assertFalse(-1L in accepted)
    }

    @Test
    fun notificationSettingsFollowDisabledChannelsOnly() {
        val main = App.launch()
        // The repository is a private field, so it is read by reflection.
        val repository = MainViewModel::class.java.getDeclaredField("eventSettingsRepository")
            .apply { isAccessible = true }.get(main.viewModel) as EventSettingsRepository
        val stored = { runBlocking { repository.eventSettingsDao.getSettings(ColorPalette.eventId())?.settings } }
        val channels = main.getSystemService(NotificationManager::class.java)
        // The app has already registered the live tracking channel by this point.
        assertEquals("Live tracking updates", channels.getNotificationChannel("live_tracking").name)
        // IMPORTANCE_NONE makes the general channel a disabled one.
        channels.createNotificationChannel(NotificationChannel("general", "General updates", NotificationManager.IMPORTANCE_NONE))
        main.navController.navigate(R.id.settingsFragment)
        // Opening settings turns general off because its channel is disabled, and location stays
        // true.
        assertTrue(App.idleUntil { stored() == EventSettings(general = false, location = true) })
        runBlocking { repository.eventSettingsDao.insertSettings(SettingsData(ColorPalette.eventId(), EventSettings(general = true, location = false))) }
        // Storing general on and location off and then syncing again turns general off while
        // location stays off: only disabled channels change a setting.
        main.viewModel.setNotificationSettings(androidx.core.app.NotificationManagerCompat.from(main))
        assertTrue(App.idleUntil { stored() == EventSettings(general = false, location = false) })
    }

    @Test
    fun logoutClearsTheSessionAndDeletesTheProfileOnlyOnRequest() {
        val main = App.launch()
        val state = App.backend.state
        // Signs in by storing the token pair returned by a fresh registration.
        fun signIn(email: String) = AuthStorage.defaultPreferences.edit(action = PutAuthTokenAction(
            state.register(mapOf("email" to email, "password" to "pw")).let { AuthToken(it["accessToken"] as String, it["refreshToken"] as String) }))
        fun logout(deleteProfile: Boolean) {
            var done = false
            // logout suspends, so it runs in the activity scope and the done flag is polled.
            main.lifecycleScope.launch { main.viewModel.logout(deleteProfile); done = true }
            assertTrue(App.idleUntil { done })
        }
        // The unique identifier lives in backed-up preferences and must survive a plain logout.
        AuthStorage.shouldBackupPreferences.edit { it.putString("unique_identifier", "kept") }
        signIn("keep@example.com")
        logout(false)
        // Logout sets the signed_in analytics property to "false".
        assertEquals("false", FirebaseAnalytics.getInstance(main).userProperties["signed_in"])
        assertFalse(AuthStorage.hasAuthToken())
        assertEquals("kept", AuthStorage.getUniqueIdentifier())
        // Without deleteProfile, the account stays on the backend.
        assertTrue(state.accounts.any { it.profile["email"] == "keep@example.com" })
        AuthStorage.shouldBackupPreferences.edit { it.clear() }
        signIn("gone@example.com")
        logout(true)
        // With deleteProfile, the backend account is removed.
        assertTrue(state.accounts.none { it.profile["email"] == "gone@example.com" })
        // An identifier is present again after the backed-up preferences were cleared and the
        // second logout ran.
        assertTrue(AuthStorage.hasUniqueIdentifier())
    }
}
