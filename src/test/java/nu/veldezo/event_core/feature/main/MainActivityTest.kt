package nu.veldezo.event_core.feature.main

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.main.feature.RaceFinishObserver
import app.prefs.AuthStorage
import app.prefs.PutAuthTokenAction
import com.google.firebase.analytics.FirebaseAnalytics
import entity.SettingsData
import events.tracx.mylapscuco2022.R
import extensions.edit
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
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
        App.backend
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    private fun answer(button: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()

    @Test
    fun splashForwardsADeepLinkOrTheExtrasOfANumericEventId() {
        val link = Uri.parse("app://event/participants/1")
        assertEquals(link, splash(Intent(Intent.ACTION_VIEW, link)).getParcelableExtra<Uri>("extra_deep_link"))
        assertEquals("42", splash(Intent().putExtra("event_id", "42")).getStringExtra("event_id"))
        assertNull(splash(Intent().putExtra("event_id", "abc")).getStringExtra("event_id"))
    }

    @Test
    fun participantDeepLinkFetchesAndOpensTheParticipant() {
        val next = splash(Intent(Intent.ACTION_VIEW, Uri.parse("app://event/participants/1")))
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // the tracking map opens for the participant (its intro overlay may show above it)
        assertTrue(App.idleUntil {
            runCatching { main.navController.getBackStackEntry(R.id.tracking_map).arguments?.getLong("participantId") }.getOrNull() == 1L
        })
    }

    @Test
    fun raceFinishDialogShowsOncePerFinishedParticipantAndDividerFollowsBottomNav() {
        val main = App.launch()
        assertTrue(main.binding.bottomNavDivider.isVisible)
        RaceFinishObserver(main).onChanged(Participant(3, Race(1, raceState = RaceState.DURING)))
        assertEquals(R.id.timelineFragment, main.navController.currentDestination?.id)
        RaceFinishObserver(main).onChanged(Participant(3, Race(1, raceState = RaceState.AFTER)))
        assertEquals(R.id.raceFinishDialogFragment, main.navController.currentDestination?.id)
        main.navController.popBackStack()
        RaceFinishObserver(main).onChanged(Participant(3, Race(1, raceState = RaceState.AFTER)))
        assertEquals(R.id.timelineFragment, main.navController.currentDestination?.id)
        assertEquals("3", AppPreferences.defaultPreferences.getString("race_finish_shown", null))
    }

    @Test
    fun unfavouriteAsksFirstAndFavouriteActsAtOnce() {
        val main = App.launch()
        val favourites = App.backend.state.viewer(null).favourites
        favourites.remove(1L)
        main.viewModel.toggleFavourite(main, Event(1))
        assertTrue(App.idleUntil { 1L in favourites })
        main.viewModel.toggleFavourite(main, Event(1, isFollowing = true))
        answer(BUTTON_POSITIVE)
        assertTrue(App.idleUntil { 1L !in favourites })
    }

    @Test
    fun unfollowAsksFirstCancelCallsBackAndFollowActsAtOnce() {
        val main = App.launch()
        val follows = App.backend.state.viewer(null).follows
        val participant = Participant(4, Race(1))
        follows.remove(4L)
        main.viewModel.unfollowParticipant(main, participant) {}
        assertTrue(App.idleUntil { 4L in follows })
        var cancelled = false
        main.viewModel.unfollowParticipant(main, participant.copy(isFollowing = true)) { cancelled = true }
        answer(BUTTON_NEGATIVE)
        assertTrue(App.idleUntil { cancelled } && 4L in follows)
        main.viewModel.unfollowParticipant(main, participant.copy(isFollowing = true)) { cancelled = false }
        answer(BUTTON_POSITIVE)
        assertTrue(App.idleUntil { 4L !in follows } && cancelled)
    }

    @Test
    fun pushTokenIsStoredOnceAcceptedAndEveryActionIsEmitted() {
        val main = App.launch()
        assertTrue(App.idleUntil { AppPreferences.defaultPreferences.getString("push_token", null) in App.backend.state.pushTokens })
        val actions = mutableListOf<NotificationAction>()
        main.viewModel.pushActions.observe(main) { actions += it }
        val accepted = App.backend.state.viewer(null).acceptedPush
        main.viewModel.setPushEvent(-1, NotificationAction("news"))
        main.viewModel.setPushEvent(1, NotificationAction("news", 2))
        assertTrue(App.idleUntil { 1L in accepted })
        assertEquals(listOf(NotificationAction("news"), NotificationAction("news", 2)), actions)
        assertFalse(-1L in accepted)
    }

    @Test
    fun notificationSettingsFollowDisabledChannelsOnly() {
        val main = App.launch()
        val repository = MainViewModel::class.java.getDeclaredField("eventSettingsRepository")
            .apply { isAccessible = true }.get(main.viewModel) as EventSettingsRepository
        val stored = { runBlocking { repository.eventSettingsDao.getSettings(ColorPalette.eventId())?.settings } }
        main.getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel("general", "General", NotificationManager.IMPORTANCE_NONE))
        val manager = androidx.core.app.NotificationManagerCompat.from(main)
        main.viewModel.setNotificationSettings(manager)
        assertTrue(App.idleUntil { stored() == EventSettings(general = false, location = true) })
        runBlocking { repository.eventSettingsDao.insertSettings(SettingsData(ColorPalette.eventId(), EventSettings(general = true, location = false))) }
        main.viewModel.setNotificationSettings(manager)
        assertTrue(App.idleUntil { stored() == EventSettings(general = false, location = false) })
    }

    @Test
    fun logoutClearsTheSessionAndDeletesTheProfileOnlyOnRequest() {
        val main = App.launch()
        val state = App.backend.state
        fun signIn(email: String) = AuthStorage.defaultPreferences.edit(action = PutAuthTokenAction(
            state.register(mapOf("email" to email, "password" to "pw")).let { AuthToken(it["accessToken"] as String, it["refreshToken"] as String) }))
        fun logout(deleteProfile: Boolean) {
            var done = false
            main.lifecycleScope.launch { main.viewModel.logout(deleteProfile); done = true }
            assertTrue(App.idleUntil { done })
        }
        AuthStorage.shouldBackupPreferences.edit { it.putString("unique_identifier", "kept") }
        signIn("keep@example.com")
        logout(false)
        assertEquals("false", FirebaseAnalytics.getInstance(main).userProperties["signed_in"])
        assertFalse(AuthStorage.hasAuthToken())
        assertEquals("kept", AuthStorage.getUniqueIdentifier())
        assertTrue(state.accounts.any { it.profile["email"] == "keep@example.com" })
        AuthStorage.shouldBackupPreferences.edit { it.clear() }
        signIn("gone@example.com")
        logout(true)
        assertTrue(state.accounts.none { it.profile["email"] == "gone@example.com" })
        assertTrue(AuthStorage.hasUniqueIdentifier())
    }
}
