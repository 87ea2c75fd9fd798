package racelist

import a1.e_2
import android.os.Bundle

data class RaceListBottomSheetFragmentArgs(@JvmField val raceId: Long = -1L) : e_2 {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceListBottomSheetFragmentArgs {
            bundle.classLoader = RaceListBottomSheetFragmentArgs::class.java.classLoader
            return RaceListBottomSheetFragmentArgs(bundle.getLong("selectedRaceId", -1L))
        }
    }
}
