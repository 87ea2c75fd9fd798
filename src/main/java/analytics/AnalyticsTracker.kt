/*
 * Wraps Firebase Analytics in a Tracker and sends named click events through it. The injected
 * constructor gets the Firebase instance from the application context. Each track method builds an
 * AnalyticsEvent with a fixed name and properties and hands it to tracker.
 */
package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import tracking.Tracker

@Singleton
class AnalyticsTracker(firebaseAnalytics: FirebaseAnalytics) {
    @Inject
    constructor(@ApplicationContext context: Context) : this(FirebaseAnalytics.getInstance(context))

    @JvmField
    val tracker = Tracker(firebaseAnalytics)

    fun trackEventUpdateClick(eventId: Long, title: String) =
        tracker.track(AnalyticsEvent("timeline_click_event_update", EventProperties.Basic(eventId, title)))

    fun trackFavoritesClick() =
        tracker.track(AnalyticsEvent("live_tracking_click_favorites", EventProperties.Default()))
}
