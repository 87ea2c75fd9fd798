/*
 * Creates the authentication API interface from the Retrofit registered as "sport_id"; as a
 * factory definition, each lookup yields a fresh proxy over that shared Retrofit.
 */
package app.di

import network.AuthenticationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object AuthenticationServiceProvider: Function2<Scope, ParametersHolder, AuthenticationService> {
	override operator fun invoke(scope: Scope, parameters: ParametersHolder): AuthenticationService {
		return scope.get<Retrofit>(named("sport_id")).create(AuthenticationService::class.java)
	}
}
