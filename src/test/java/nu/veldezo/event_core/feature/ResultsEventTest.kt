/*
 * Covers the ranking, results, timeline, event detail search and country list screens against the
 * in-process backend, on a tall screen so more rows are laid out. ranking() opens the ranking list
 * and waits until the races show with the filter badge hidden. It then returns the fragment's view
 * model so tests can drive it directly. Tests edit the shared backend lists in place, and some
 * restore them in finally blocks because later tests read the same lists.
 */
package nu.veldezo.event_core.feature

import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AuthStorage
import events.tracx.mylapscuco2022.R.id.*
import nu.veldezo.event_core.data.model.*
import nu.veldezo.event_core.feature.event_detail.*
import nu.veldezo.event_core.feature.ranking.*
import nu.veldezo.event_core.feature.timeline.*
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import preferences.AppPreferences
import start.App
import java.util.concurrent.TimeUnit.*

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ResultsEventTest {
    private val main by lazy { App.launch() }
    private val top get() = main.supportFragmentManager.fragments[0].childFragmentManager.fragments.last()
    private val texts get() = App.texts(top.view!!)
    private fun <T : View> view(id: Int): T = top.view!!.findViewById(id)
    // Each pass advances the looper 100 ms, so that timed work such as search delays and polling
    // moves forward.
    private fun until(done: () -> Boolean) = assertTrue(App.idleUntil { idleMainLooper(100, MILLISECONDS); done() })
    private fun open(id: Int, vararg args: Pair<String, Any>) = main.navController.navigate(id, bundleOf(*args)).also { idleMainLooper() }
    private fun tap(list: Int, at: Int) = view<RecyclerView>(list).findViewHolderForAdapterPosition(at)!!.itemView.performClick()
    // Each string replaces the whole field at once, and several strings act as successive edits.
    private fun type(vararg s: String) = s.forEach { view<EditText>(searchInput).setText(it) }
    private fun ids(vm: RankingViewModel) = vm.participants.value.orEmpty().map { it.id }
    // Backend records are plain maps, and the id defaults to 71 unless a later pair overrides it.
    private fun record(vararg p: Pair<String, Any?>) = mutableMapOf("id" to 71, *p)
    private fun count(list: Int) = view<RecyclerView>(list).adapter!!.itemCount
    // Result rows start with the given text and carry more after it, so a prefix match is used.
    private fun ranked(s: String) = texts.any { it.startsWith(s) }
    private fun has(vararg s: String) = texts.containsAll(s.toList())
    private fun signIn() = App.backend.state.run {
        AuthStorage.defaultPreferences.edit().putString("token", JSONObject(register(mapOf("email" to "${System.nanoTime()}@i", "password" to "p"))).toString()).commit()
        viewer(accounts.last())
    }
    private fun ranking() = open(ranking_list).let {
        // A hidden filter badge means no ranking has been chosen yet.
        until { "Half marathon" in texts && !view<View>(hasFilters).isShown }
        (top as RankingFragment).viewModel
    }

    @Test fun rankingResultsOfTappedRankingStoredSearchedAndClearedByNewRace() {
        ranking()
        tap(raceList, 0)
        until { "Women" in texts }
        tap(rankingList, 1)
        until { has("Women", "LV") && ranked("AS") && view<View>(hasFilters).isShown }
        // Tapping the second ranking stores its id, 2, as the last viewed ranking.
        assertEquals(2L, AppPreferences.lastViewedRankingId)
        type("Smi")
        until { "LV" !in texts && ranked("AS") }
        type("Sm")
        // After a two-letter query, LV is still absent, so the earlier "Smi" filter still applies.
        idleMainLooper()
        assertFalse("LV" in texts)
        type("Xyz")
        until { !ranked("AS") && "LV" !in texts }
        // An empty query restores the full list.
        type("")
        until { "LV" in texts }
        tap(raceList, 1)
        // Choosing another race clears the chosen ranking and its results.
        until { "LV" !in texts && "Women" !in texts && "Overall" in texts }
    }

    @Test fun resultsFilteredPagedNewerCancelsOlderAndFallBackToStored() {
        val vm = ranking()
        vm.fetchResults(1, 1, mapOf("gender" to "male"))
        // Filtering by gender leaves participants 1 and 3.
        until { ids(vm).sorted() == listOf(1L, 3L) }
        val page = RankingPagedCollection(listOf(Participant(5, Race(2))))
        // The first call starts the list at id 5 and the second call appends the same page, so id
        // 5 is both first and last. The third call leaves only that one page.
        vm.addRankingPage(page, true, false)
        vm.addRankingPage(page, false, false)
        assertEquals(listOf(5L, 5L), ids(vm).run { listOf(first(), last()) })
        vm.addRankingPage(page, false, true)
        assertEquals(listOf(5L), ids(vm))
        val sizes = mutableListOf<Int>()
        // Every list value is recorded, to show which intermediate lists were posted.
        vm.participants.observeForever { sizes += it.size }
        vm.fetchResults(1, 1, emptyMap())
        vm.fetchResults(1, 2, emptyMap())
        until { ids(vm).sorted() == listOf(2L, 4L) }
        // No list of four rows was posted, so the first fetch delivered nothing before the second
        // replaced it.
        assertFalse(4 in sizes)
        val s = App.backend.state
        val race = record("eventId" to 71)
        s.races += race
        s.rankings += record("raceId" to 71, "name" to "R71")
        s.participants += record("raceId" to 71, "monogram" to "P71")
        // The stored ranking id lets selectRace pick ranking 71 without a tap.
        AppPreferences.lastViewedRankingId = 71
        vm.selectRace(71)
        until { "P71" in texts }
        // With race 71 removed from the backend, the next selection has to fall back to stored
        // data.
        s.races -= race
        // A reopened screen still shows the ranking name and participant of race 71.
        ranking().selectRace(71)
        until { has("R71", "P71") }
    }

    @Test fun rankingFetchesItsNextPageAtTheEnd() {
        // Two extra participants for race 1 push its results past one page.
        val extra = listOf(81, 82).map { record("id" to it, "raceId" to 1, "monogram" to "X$it") }
        App.backend.state.participants += extra
        try {
            val vm = ranking()
            tap(raceList, 0)
            until { "Overall" in texts }
            tap(rankingList, 0)
            // The first page holds five rows, and scrolling to the end fetches the next page.
            until { count(resultList) == 5 }
            view<RecyclerView>(resultList).scrollBy(0, 1000)
            until { count(resultList) == 6 }
            assertEquals(82L, ids(vm).last())
        } finally {
            // Restores the shared participant list for later tests.
            App.backend.state.participants -= extra
        }
    }

    @Test fun shareResultShowsParticipantAndItsRefreshedRace() {
        open(action_global_shareResultFragment, "participantId" to 2L)
        until { "10 km" in texts && ranked("AS") }
    }

    @Test fun timelineUpdatesUnreadCountAndPolledFollowsWithProfile() {
        val viewer = signIn()
        // Follows are keyed by participant id.
        viewer.follows[3] = emptyMap()
        until { has("Weather\nSunny, 18 degrees.", "Unread notifications: 6", "Followed participants: 1") }
        assertNotNull((top as TimelineFragment).viewModel.uiState.value!!.profile)
        viewer.follows[4] = emptyMap()
        // Advancing the clock 61 seconds lets the periodic reload run, and that reload picks up
        // the second follow.
        idleMainLooper(61, SECONDS)
        until { "Followed participants: 2" in texts }
    }

    @Test fun eventDetailShowsEventSportsParticipantsAndRaces() {
        open(eventDetailFragment)
        until { has("City Run", "Running", "JD", "10 km", "Half marathon") }
        // All five participants of the event are listed.
        assertEquals(5, count(participantList))
    }

    @Test fun searchEventsFromThreeLettersCancelsOlderEmptyClears() {
        signIn().favourites += 1L
        open(eventDetailFragment)
        val vm = (top as EventDetailFragment).searchViewModel
        // A search that answered before the next letter has nothing left to cancel: type it again.
        val pending = { q: String -> until { type(q); vm.searchJob!!.isActive }; vm.searchJob!! }
        // pending retypes the query until a search job is still running and returns that job, so
        // there is something left to cancel.
        val older = pending("Cit")
        type("Run")
        // A newer query cancels the search that is still running.
        assertTrue(older.isCancelled)
        until { count(eventResults) == 1 }
        pending("Cit")
        // Dropping below three letters cancels the pending search but keeps the earlier result.
        type("Ci")
        idleMainLooper()
        assertTrue(vm.searchJob!!.isCancelled && count(eventResults) == 1)
        type("")
        // An empty query clears the results at once, without idling.
        assertEquals(0, count(eventResults))
    }

    @Test fun countryListShowsCountriesOfExpandedGroups() {
        open(countryListFragment)
        for (second in listOf("B", "Afghanistan", "B")) {
            // Group A starts collapsed, and each tap on it shows or hides its countries below it.
            until { texts.take(2) == listOf("A", second) }
            tap(countryList, 0)
        }
    }
}
