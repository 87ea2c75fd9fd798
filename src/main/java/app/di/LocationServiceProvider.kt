/*
 * Creates the location API interface from the Retrofit registered as "sport_id", so its calls
 * share that client's interceptor, authenticator and converters.
 */
package app.di

import network.LocationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object LocationServiceProvider: Function2<Scope, ParametersHolder, LocationService> {
	override operator fun invoke(scope: Scope, parameters: ParametersHolder): LocationService {
		return scope.get<Retrofit>(named("sport_id")).create(LocationService::class.java)
	}
}
