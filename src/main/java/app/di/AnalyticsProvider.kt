/*
 * Builds the analytics tracker for Koin by wrapping the Firebase Analytics instance obtained from
 * the Android context of the resolving scope.
 */
package app.di

import analytics.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnalyticsProvider: Function2<Scope, ParametersHolder, AnalyticsTracker> {
	override operator fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsTracker {
		return AnalyticsTracker(FirebaseAnalytics.getInstance(scope.androidContext()))
	}
}
