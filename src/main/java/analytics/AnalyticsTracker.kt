package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import tracking.Tracker

/** Analytics of the view models: the tracker for any event, and the events of several screens. */
@Singleton
class AnalyticsTracker(firebaseAnalytics: FirebaseAnalytics) {
    @Inject
    constructor(@ApplicationContext context: Context) : this(FirebaseAnalytics.getInstance(context))

    @JvmField
    val tracker = Tracker(firebaseAnalytics)

    /** An event update of the timeline was opened. */
    fun trackEventUpdateClick(eventId: Long, title: String) =
        tracker.track(AnalyticsEvent("timeline_click_event_update", EventProperties.Basic(eventId, title)))

    /** The favourites of the live tracking map were opened. */
    fun trackFavoritesClick() =
        tracker.track(AnalyticsEvent("live_tracking_click_favorites", EventProperties.Default()))
}
