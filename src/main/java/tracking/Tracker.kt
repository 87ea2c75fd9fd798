/*
 * Sends analytics events to Firebase Analytics: it first applies each event's user properties,
 * then logs the event name with its properties as a Bundle. Named helpers log fixed screen events.
 * Hilt builds the singleton from the application context, while createTracker makes a separate
 * instance lazily from a fragment.
 */
package tracking

import analytics.AnalyticsEvent
import analytics.EventProperties
import analytics.UserProperty
import android.content.Context
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Tracker(private val firebaseAnalytics: FirebaseAnalytics) {
    @Inject
    constructor(@ApplicationContext context: Context) : this(FirebaseAnalytics.getInstance(context))

    @JvmField
    val userProperties = UserProperties(firebaseAnalytics)

    fun track(event: AnalyticsEvent) {
        event.userProperties.forEach(userProperties::set)
        firebaseAnalytics.logEvent(event.event, event.properties.toBundle())
    }

    fun trackView() = track(AnalyticsEvent("notifications_view", EventProperties.Screen()))

    fun trackScreenView() = track(AnalyticsEvent("settings_view", EventProperties.Screen()))

    fun trackSponsorsViewed() = track(AnalyticsEvent("sponsors_view", EventProperties.Screen()))

    fun register() = track(AnalyticsEvent("shortcuts_view", EventProperties.Screen()))

    fun profileSetupMissingFields(fields: String) =
        track(AnalyticsEvent("profile_setup_missing_fields", EventProperties.Basic(name = fields)))

    class UserProperties(private val firebaseAnalytics: FirebaseAnalytics) {
        fun set(property: UserProperty) = firebaseAnalytics.setUserProperty(property.name, property.value)
    }
}

/**
 * This builds its own instance outside injection, so the fragment must be attached when the value
 * is first read, or requireContext throws.
 */
fun Fragment.createTracker(): Lazy<Tracker> = lazy { Tracker(requireContext().applicationContext) }
