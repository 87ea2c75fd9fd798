package analytics

import androidx.fragment.app.Fragment

object AnalyticsHelper {
    /** The fragment's analytics, made on first use, once the fragment is attached. */
    fun of(fragment: Fragment): Lazy<AnalyticsTracker> =
        lazy { AnalyticsTracker(fragment.requireContext().applicationContext) }
}
