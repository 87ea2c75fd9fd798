/*
 * Resolves SportIdDatabase from the same scope and returns its DAO, so the database definition
 * must be registered in that graph too.
 */
package app.di

import nu.veldezo.sportid.data.db.SportIdDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SportIdDaoDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val database = scope.get<SportIdDatabase>()
        return database.sportIdDao()
    }
}
