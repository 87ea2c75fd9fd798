package tracking

import android.os.Bundle
import androidx.navigation.NavArgs

data class TrackingMapFragmentArgs(
    /**
     * The participant that was passed onto the fragment.
     */
    val participantId: Long = -1L,
    val raceId: Long = -1L
) : NavArgs {
    companion object {
        /**
         * Create an instance from a bundle, set default values for properties that are not set.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrackingMapFragmentArgs {
            // Set the class loader so the bundle can unpack the app's classes.
            bundle.classLoader = TrackingMapFragmentArgs::class.java.classLoader

            // Missing keys fall back to -1, the same default as the constructor.
            return TrackingMapFragmentArgs(
                if (bundle.containsKey("participantId")) bundle.getLong(
                    "participantId"
                ) else -1L,
                if (bundle.containsKey("raceId")) bundle.getLong("raceId") else -1L
            )
        }
    }
}
