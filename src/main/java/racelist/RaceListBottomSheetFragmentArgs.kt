/*
 * Reads the race list sheet's argument from the "selectedRaceId" bundle key into raceId, with -1
 * when the key is missing.
 */
package racelist

import android.os.Bundle
import androidx.navigation.NavArgs

data class RaceListBottomSheetFragmentArgs(@JvmField val raceId: Long = -1L) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceListBottomSheetFragmentArgs {
            bundle.classLoader = RaceListBottomSheetFragmentArgs::class.java.classLoader
            return RaceListBottomSheetFragmentArgs(bundle.getLong("selectedRaceId", -1L))
        }
    }
}
