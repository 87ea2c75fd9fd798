/*
 * Defines the Room database of SportIdRecord rows at schema version 1, with Moshi-backed type
 * converters; getInstance hands out one instance per process.
 */
package nu.veldezo.sportid.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.squareup.moshi.Moshi
import converter.DatabaseConverters
import storage.SportDataStore
import storage.SportIdRecord

@Database(entities = [SportIdRecord::class], version = 1, exportSchema = false)
@TypeConverters(DatabaseConverters::class)
abstract class SportIdDatabase : RoomDatabase() {

    abstract fun sportDataStore(): SportDataStore

    fun sportIdDao(): SportDataStore = sportDataStore()

    companion object {
        @Volatile
        private var instance: SportIdDatabase? = null

        // Double-checked locking: the volatile read skips the lock once the database exists, and
        // the second check inside synchronized keeps two threads from building two databases.
        fun getInstance(context: Context): SportIdDatabase = instance ?: synchronized(this) {
            // The application context keeps no activity alive; fallbackToDestructiveMigration
            // makes a version change without a migration drop and recreate the tables, losing
            // stored rows.
            instance ?: Room.databaseBuilder(context.applicationContext, SportIdDatabase::class.java, "database_sport_id.db")
                .addTypeConverter(DatabaseConverters(Moshi.Builder().build()))
                .fallbackToDestructiveMigration()
                .build()
                .also { instance = it }
        }
    }
}
