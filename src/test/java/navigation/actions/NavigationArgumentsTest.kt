/*
 * Checks generated navigation actions and argument classes. Each action must carry its destination
 * id and a bundle of arguments, with -1 for any argument left at its default. Args classes must
 * read back from a bundle that lacks a key. The bundle helper's key lookup is also checked,
 * including its failure on a null bundle.
 */
package navigation.actions

import android.os.Bundle
import events.tracx.mylapscuco2022.R
import observers.BundleUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracking.ActionTrackingMapToRaceDetail
import tracking.ActionTrackingMapToRaceList
import tracking.TrackingMapFragmentArgs

@RunWith(RobolectricTestRunner::class)
class NavigationArgumentsTest {

    @Test
    fun actionsCarryTheirIdsAndArguments() {
        val tracking = TrackingAction(participantId = 5)
        assertEquals(R.id.action_global_tracking, tracking.actionId)
        assertEquals(5L, tracking.arguments.getLong("participantId"))
        // raceId was not passed, so the bundle holds its default of -1.
        assertEquals(-1L, tracking.arguments.getLong("raceId"))
        assertEquals(8L, ShortcutDetailBottomSheetAction(8).arguments.getLong("id"))
        assertEquals(R.id.action_global_shareResultFragment, ShareResultAction(2).actionId)
        assertEquals(3L, RaceFinishDialogAction(3).arguments.getLong("participantId"))

        val raceList = ActionTrackingMapToRaceList()
        assertEquals(R.id.action_tracking_map_to_race_list, raceList.actionId)
        // No argument was given, so the selected race id falls back to -1.
        assertEquals(-1L, raceList.arguments.getLong("selectedRaceId"))
        assertEquals(4L, ActionTrackingMapToRaceDetail(4).arguments.getLong("raceId"))
    }

    @Test
    fun argsReadBackFromABundleWithAKeyMissing() {
        val bundle = Bundle().apply { putLong("raceId", 9) }
        // participantId is absent from the bundle, so fromBundle uses -1 for it while raceId reads
        // back as 9.
        assertEquals(TrackingMapFragmentArgs(participantId = -1, raceId = 9), TrackingMapFragmentArgs.fromBundle(bundle))

        assertTrue(BundleUtils.containsKeyWithLoader(bundle, "bundle", javaClass, "raceId"))
        assertFalse(BundleUtils.containsKeyWithLoader(bundle, "bundle", javaClass, "participantId"))
        // A null bundle throws a NullPointerException, and its message ends with the name passed
        // as the second argument.
        val error = assertThrows(NullPointerException::class.java) {
            BundleUtils.containsKeyWithLoader(null, "bundle", javaClass, "raceId")
        }
        assertTrue(error.message!!.endsWith("bundle"))
    }
}
