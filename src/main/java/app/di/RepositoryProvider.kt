/*
 * Builds the single sport repository from the API, the authentication and location services, the
 * data store and the analytics tracker, all resolved from the Koin scope.
 */
package app.di

import analytics.AnalyticsTracker
import api.SportApi
import network.AuthenticationService
import network.LocationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.SportRepository
import storage.SportDataStore

object RepositoryProvider: Function2<Scope, ParametersHolder, SportRepository> {
	override operator fun invoke(scope: Scope, parameters: ParametersHolder): SportRepository {
		return SportRepository(scope.get<SportApi>(), scope.get<AuthenticationService>(), scope.get<LocationService>(), scope.get<SportDataStore>(), scope.get<AnalyticsTracker>())
	}
}
