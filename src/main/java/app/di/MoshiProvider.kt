/*
 * Assembles the Moshi instance for the network layer with error, Date and country adapters.
 */
package app.di

import com.squareup.moshi.Moshi
import error.ErrorAdapterFactory
import json.DateJsonAdapterBuilder
import nl.darkbyte.country_data.moshi.CountryAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.Date

object MoshiProvider: Function2<Scope, ParametersHolder, Moshi> {
	override operator fun invoke(scope: Scope, parameters: ParametersHolder): Moshi {
		// Moshi tries adapters in the order added, so the error factory comes before the Date and
		// country adapters.
		return Moshi.Builder().add(ErrorAdapterFactory).add(Date::class.java,
		DateJsonAdapterBuilder().build()).add(CountryAdapter()).build()
	}
}
