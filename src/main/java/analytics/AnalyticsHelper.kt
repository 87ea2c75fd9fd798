/*
 * Gives a fragment a lazily built tracker, created from the application context on first access.
 */
package analytics

import androidx.fragment.app.Fragment

object AnalyticsHelper {
    fun of(fragment: Fragment): Lazy<AnalyticsTracker> =
        lazy { AnalyticsTracker(fragment.requireContext().applicationContext) }
}
