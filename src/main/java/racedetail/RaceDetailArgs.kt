package racedetail

import a1.e_2
import android.os.Bundle

data class RaceDetailArgs(val raceId: Long = -1L) : e_2 {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceDetailArgs {
            bundle.classLoader = RaceDetailArgs::class.java.classLoader
            return RaceDetailArgs(if (bundle.containsKey("raceId")) bundle.getLong("raceId") else -1L)
        }
    }
}
