/*
 * One Room table caches JSON for every kind of object, keyed by kind and id. Each row also has a
 * parent id and position, so a kind can be read as ordered child lists. CacheDao gives one-shot
 * and observed reads plus bulk writes, and EventDatabase exposes it along with a full wipe.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The composite key gives each kind its own id space, so an event and an article may share an id.
 */
@Entity(tableName = "cache_entries", primaryKeys = ["kind", "id"])
data class CacheEntry(
    val kind: String,
    val id: Long,
    val parentId: Long,
    val position: Int,
    val json: String
)

@Dao
interface CacheDao {

    @Query("SELECT * FROM cache_entries WHERE kind = :kind AND id = :id")
    fun observe(kind: String, id: Long): LiveData<CacheEntry?>

    @Query("SELECT * FROM cache_entries WHERE kind = :kind AND id = :id")
    suspend fun get(kind: String, id: Long): CacheEntry?

    @Query("SELECT * FROM cache_entries WHERE kind = :kind AND parentId = :parentId ORDER BY position")
    fun observeChildren(kind: String, parentId: Long): LiveData<List<CacheEntry>>

    @Query("SELECT * FROM cache_entries WHERE kind = :kind AND parentId = :parentId ORDER BY position")
    suspend fun getChildren(kind: String, parentId: Long): List<CacheEntry>

    @Query("SELECT * FROM cache_entries WHERE kind = :kind ORDER BY parentId, position")
    fun observeAll(kind: String): LiveData<List<CacheEntry>>

    /**
     * A row with an existing kind and id is replaced whole, including its parent and position.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entries: List<CacheEntry>)

    @Query("DELETE FROM cache_entries WHERE kind = :kind AND parentId = :parentId")
    suspend fun deleteChildren(kind: String, parentId: Long)

    @Query("DELETE FROM cache_entries WHERE kind = :kind")
    suspend fun deleteAll(kind: String)

    /**
     * Both steps run in one transaction, so a failing insert also undoes the delete.
     */
    @Transaction
    suspend fun replaceChildren(kind: String, parentId: Long, entries: List<CacheEntry>) {
        deleteChildren(kind, parentId)
        insert(entries)
    }
}

@Database(entities = [CacheEntry::class], version = 1, exportSchema = false)
abstract class EventDatabase : RoomDatabase() {

    abstract fun cacheDao(): CacheDao

    /**
     * Room refuses clearAllTables on the main thread, so the wipe moves to the IO dispatcher.
     */
    suspend fun clear() = withContext(Dispatchers.IO) { clearAllTables() }
}
