/*
 * Builds the "sport_id" Retrofit, whose OkHttp client runs AuthHeaderInterceptor on each request
 * and passes authentication challenges to TokenAuthenticator.
 */
package app.di

import com.squareup.moshi.Moshi
import converter.JsonConverterFactory
import network.AuthHeaderInterceptor
import network.TokenAuthenticator
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitProvider: Function2<Scope, ParametersHolder, Retrofit> {
	override operator fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
		val moshi = scope.get<Moshi>(qualifier("sport_id"))
		// Retrofit tries converter factories in the order added, so the custom factory comes
		// before Moshi.
		return Retrofit.Builder().client(OkHttpClient().newBuilder().addInterceptor(AuthHeaderInterceptor()).authenticator(TokenAuthenticator()).build()).addConverterFactory(JsonConverterFactory(moshi, 1)).addConverterFactory(MoshiConverterFactory.create(moshi))
	.baseUrl(System.getProperty("sportid.url") ?: "https://api.accounts.example/").build()
	}
}
