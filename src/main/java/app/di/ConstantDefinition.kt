package app.di

import api.SportApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of sport api with a real instance
 */
class ConstantDefinition(private val value: SportApi) : (Scope, ParametersHolder) -> SportApi {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SportApi {
        // Returns the same instance on every call. Scope and parameters are ignored.
        return value
    }
}
