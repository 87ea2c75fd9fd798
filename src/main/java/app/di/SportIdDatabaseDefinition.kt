/*
 * Builds the Room database in database_sport_id.db from the Android context, with type converters
 * backed by the Moshi instance registered under the qualifier sport_id.
 */
package app.di

import androidx.room.Room
import com.squareup.moshi.Moshi
import converter.DatabaseConverters
import nu.veldezo.sportid.data.db.SportIdDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object SportIdDatabaseDefinition : (Scope, ParametersHolder) -> SportIdDatabase {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): SportIdDatabase {
        // Because of fallbackToDestructiveMigration, a schema version with no matching migration
        // drops and recreates the tables, so stored data is lost.
        return Room.databaseBuilder(scope.androidContext(), SportIdDatabase::class.java, "database_sport_id.db").run {
            val moshi = scope.get<Moshi>(named("sport_id"))
            addTypeConverter(DatabaseConverters(moshi))
        }.fallbackToDestructiveMigration().build()
    }
}
