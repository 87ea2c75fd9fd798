/*
 * Robolectric tests of the tracking map screen, driven through the main activity that App.launch
 * starts. The getters re-read the fragment managers on every call, so they reach whatever
 * fragment, view model and map are current after a navigation. Each test sets preferences,
 * navigates by destination id, then steps the main looper with idle or until before it asserts on
 * shown texts, map data, bottom sheet state or location requests. Simulated GPS fixes and a
 * granted fine location permission feed the location paths.
 */
package tracking

import android.Manifest.permission.ACCESS_FINE_LOCATION as FINE
import android.location.*
import android.os.SystemClock
import android.view.View
import android.widget.*
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior.*
import events.tracx.mylapscuco2022.R.id.*
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import preferences.AppPreferences
import start.App
import timber.log.Timber
import java.util.concurrent.TimeUnit.*

@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    // Lazy, so the app starts at first use inside a test, after any setup the test does first,
    // such as the preferences at 146 or the Timber tree at 169.
    private val main by lazy { App.launch() }
    // The child manager of the activity's first fragment, which holds the tracking map; its last
    // fragment is the newest screen, the default for view and texts.
    private val fm get() = main.supportFragmentManager.fragments[0].childFragmentManager
    private val map get() = fm.fragments.filterIsInstance<TrackingMapFragment>()[0]
    private val vm get() = map.viewModel
    private val gm get() = map.map!!
    private val dest get() = main.navController.currentDestination!!.id
    private val prefs get() = AppPreferences.defaultPreferences
    private val gps get() = shadowOf(main.getSystemService(LocationManager::class.java))
    // The count of active GPS location requests: 1 while the race detail tracks the user, 0 once
    // the POI sheet is hidden.
    private val asks get() = gps.getLocationRequests("gps").size
    // Each round also advances the main looper clock by 300 ms, so delayed tasks come due; the
    // default condition never holds, so idle() runs every round and its false result is dropped.
    private fun idle(done: () -> Boolean = { false }) = App.idleUntil { idleMainLooper(300, MILLISECONDS); done() }
    private fun until(done: () -> Boolean) = assertTrue(idle(done))
    private fun <T : View> view(id: Int, f: Fragment = fm.fragments.last()) = f.view!!.findViewById<T>(id)
    private fun tap(id: Int) = view<View>(id, map).performClick()
    // Null until the row is laid out, so until can wait on it.
    private fun row(list: Int, at: Int) = view<RecyclerView>(list).findViewHolderForAdapterPosition(at)?.itemView
    private fun texts(f: Fragment = fm.fragments.last()) = App.texts(f.view!!)
    private fun nav(id: Int, vararg a: Pair<String, Any>) = main.navController.navigate(id, bundleOf(*a))
    private fun grant() = shadowOf(main.application).grantPermissions(FINE)
    private fun open(unit: String = "KILOMETERS") {
        // Marking the intro as shown keeps navigation on the map instead of the intro screen.
        prefs.edit().putString("tracking_intro_shown", "1").putString("unit_distance", unit).commit()
        nav(tracking_map)
        until { vm.selectedRace.value != null && map.map != null }
    }
    // The longitude matches the POI used at 200, so distances are purely north to south: 52.35315
    // less 52.35 is 0.00315 degrees, about 350 m.
    private fun fix(lat: Double) = gps.simulateLocation(Location("gps").apply { latitude = lat; longitude = 4.95 })
    @Test fun introShowsOncePerEvent() {
        prefs.edit().putString("tracking_intro_shown", "7;x").commit()
        nav(tracking_map)
        until { dest == imageOverlayFragment && prefs.getString("tracking_intro_shown", null) == "7;-1;1" }
    }
    @Test fun selectionRules() {
        open()
        val task = java.util.concurrent.FutureTask {}.also { vm.locationSession.followTask = it }
        // Selecting -1 clears the selection and cancels the follow task already set; a null
        // selection then also drops the task.
        val sel = listOf(3L, -1L).map { vm.selectParticipant(it); vm.hasSelection.value }
        assertEquals(listOf(true, false, true), sel + task.isCancelled)
        vm.selectParticipant(null)
        assertTrue(task.isCancelled && vm.locationSession.followTask == null)
        val races = vm.races.value!!
        // Stores the last viewed race, replays the race list through the observer and returns the
        // race id it chose.
        fun pick(last: Long, list: List<Any>) = prefs.edit().putLong("last_viewed_race", last).commit().let { TrackingObserver(map, 1).onChanged(list); vm.raceIdInput.value }
        assertEquals(2L, pick(2, races))
        until { vm.selectedRace.value?.id == 2L }
        // An id missing from the list still yields race 2, also with the list reversed at 165.
        assertEquals(2L, pick(99, races))
        // Selecting 0 stores 0 as last viewed and clears the selected race.
        vm.selectRace(-4); vm.selectRace(0)
        assertEquals(0L, prefs.getLong("last_viewed_race", -1))
        until { vm.selectedRace.value == null }
        assertEquals(2L, pick(99, races.reversed()))
    }
    @Test fun onePollerFetchesEveryMinute() {
        val logs = mutableListOf<Pair<Char, Long>>()
        Timber.plant(object : Timber.Tree() {
            override fun log(p: Int, t: String?, m: String, e: Throwable?) { if ("POLLING" in m) logs += m[9] to SystemClock.uptimeMillis() }
        })
        open()
        // A second start while polling already runs; the expected log sequence and the 60 000 ms
        // gap between its first two entries show one poller only.
        StartPollingLambda(vm)()
        idleMainLooper(60, SECONDS)
        until { logs.size == 3 && gm.markers.size == 3 && gm.polylines.size == 1 }
        assertEquals("TFT", logs.map { it.first }.joinToString(""))
        assertEquals(60_000L, logs[1].second - logs[0].second)
    }
    @Test fun menuRaceListAndPoiInMiles() {
        grant(); open("MILES")
        tap(race_select)
        // The race list opens with the current race's row selected.
        until { dest == race_list && row(raceRecycler, 0)?.isSelected == true }
        row(raceRecycler, 1)!!.performClick()
        until { "Half marathon" in texts(map) }
        tap(race_detail)
        until { row(poiRecycler, 0) != null }
        fix(52.35315); idle()
        assertEquals(listOf("Total miles: 13.1", "Water station\n0.2 mi, km 10"), texts())
        row(poiRecycler, 0)!!.performClick()
        until { "0.2 mi, km 10" in texts(map) }
        // Tapping a POI row expands the sheet; tapping race_detail again hides it.
        assertEquals(STATE_EXPANDED, map.bottomSheetBehavior!!.state)
        tap(race_detail); idle()
        assertEquals(STATE_HIDDEN, map.bottomSheetBehavior!!.state)
    }
    @Test fun locationPoiSheetAndDetailTracker() {
        open()
        // The screen asks for fine location by itself on opening.
        assertEquals(FINE, shadowOf(main).lastRequestedPermission.requestedPermissions[0])
        grant(); tap(myLocationButton); fix(52.0); idle()
        assertEquals(52.0, gm.cameraPosition.target.latitude, 0.0)
        map.parentFragmentManager.setFragmentResult("race_detail_poi", bundleOf("subtitle" to "", "latitude" to 52.35315, "longitude" to 4.95))
        fix(52.35); idle()
        assertEquals("350 m", map.binding.poiDetail.distanceText.text)
        nav(raceDetailBottomSheetFragment, "raceId" to 99L)
        // Opening the race detail adds one GPS request; after going back and a new fix the count
        // is still 1 and the POI distance has moved on.
        until { asks == 1 && texts() == listOf("Total kilometres") }
        main.onBackPressed(); idle()
        fix(52.352); idle()
        assertEquals(1, asks)
        assertNotEquals("350 m", map.binding.poiDetail.distanceText.text)
        map.bottomSheetBehavior!!.state = STATE_HIDDEN; idle()
        assertNull(vm.poiInput.value)
        assertEquals(0, asks)
        tap(close)
        until { dest == timelineFragment }
    }
    @Test fun storedRacesStayWhileReplaced() {
        open()
        val races = repository.RaceRepository::class.java.getDeclaredField("races").apply { isAccessible = true }.get(vm.raceRepository) as repository.JsonStore<*>
        var done = false
        var empty = 0
        // Reads the stored races of race 1 while 20 fetches replace them; any empty read counts
        // against the test.
        val reader = kotlin.concurrent.thread { while (!done) if (kotlinx.coroutines.runBlocking { races.getChildren(1) }.isEmpty()) empty++ }
        kotlinx.coroutines.runBlocking { repeat(20) { vm.raceRepository.fetchRaces() } }
        done = true
        reader.join()
        assertEquals(0, empty)
    }
    @Test fun findSearchAndParticipantPager() {
        open()
        tap(findParticipantsButton)
        until { texts().size == 10 }
        assertEquals("JD #1", texts()[0])
        // Two letters leave the full list of 5, while three unmatched letters give 0.
        for ((q, n) in listOf("abc" to 0, "Vries" to 1, "" to 5, "ab" to 5)) { view<EditText>(searchInput).setText(q); until { view<RecyclerView>(participantRecycler).adapter!!.itemCount == n } }
        row(participantRecycler, 0)!!.performClick()
        val shows = { name: String, other: String -> texts(map).let { name in it && other !in it } }
        until { shows("John Doe", "Lisa de Vries") }
        vm.selectParticipant(4)
        until { shows("Lisa de Vries", "John Doe") && texts(map).containsAll(listOf("AV City", "Team Blue")) }
        nav(favoritesFragment, "participantId" to 5L)
        until { texts().firstOrNull() == "KJ #5" }
        row(participantRecycler, 0)!!.performClick()
        val time = { view<TextView>(durationText, map)?.text.toString() }
        // time() yields the string null while the view or its text is missing.
        until { time() != "null" }
        // The duration readout changes after one second of looper time, so it ticks live.
        assertNotEquals(time(), run { idleMainLooper(1, SECONDS); time() })
    }
}
