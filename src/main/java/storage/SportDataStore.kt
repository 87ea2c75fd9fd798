/*
 * Defines a Room table of string-keyed records, each holding a map of string fields. Its DAO reads
 * one record, inserts or replaces a record by key, and deletes every record.
 */
package storage

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

@Entity(tableName = "sport_id_records")
data class SportIdRecord(
    @PrimaryKey val key: String,
    val fields: Map<String, String>
)

@Dao
interface SportDataStore {

    @Query("SELECT * FROM sport_id_records WHERE `key` = :key")
    suspend fun get(key: String): SportIdRecord?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun put(record: SportIdRecord)

    @Query("DELETE FROM sport_id_records")
    suspend fun clear()
}
