/*
 * Reads the race detail's navigation argument from a Bundle; a missing raceId gives -1.
 */
package racedetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class RaceDetailArgs(val raceId: Long = -1L) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceDetailArgs {
            bundle.classLoader = RaceDetailArgs::class.java.classLoader
            return RaceDetailArgs(if (bundle.containsKey("raceId")) bundle.getLong("raceId") else -1L)
        }
    }
}
