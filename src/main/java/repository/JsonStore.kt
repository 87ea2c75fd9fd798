/*
 * Maps one kind of object onto rows of the shared cache table, turning values into JSON with a
 * Moshi adapter on write and back on read. JsonStores hands out a store per kind, for single
 * values or for lists.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import javax.inject.Singleton

class JsonStore<T : Any>(
    private val dao: CacheDao,
    private val kind: String,
    private val adapter: JsonAdapter<T>
) {
    /**
     * No row gives null.
     */
    private fun read(entry: CacheEntry?): T? = entry?.let { adapter.fromJson(it.json) }

    fun observe(id: Long): LiveData<T?> = dao.observe(kind, id).map(::read)

    suspend fun get(id: Long): T? = read(dao.get(kind, id))

    /**
     * Child rows come back ordered by position, and any row the adapter reads as null is skipped.
     */
    fun observeChildren(parentId: Long): LiveData<List<T>> =
        dao.observeChildren(kind, parentId).map { rows -> rows.mapNotNull(::read) }

    suspend fun getChildren(parentId: Long): List<T> = dao.getChildren(kind, parentId).mapNotNull(::read)

    fun observeAll(): LiveData<List<T>> = dao.observeAll(kind).map { rows -> rows.mapNotNull(::read) }

    suspend fun put(id: Long, value: T, parentId: Long = 0L) {
        // An existing row keeps its position, and a new one gets 0. parentId is always written, so
        // leaving it out resets the parent to 0.
        val position = dao.get(kind, id)?.position ?: 0
        dao.insert(listOf(CacheEntry(kind, id, parentId, position, adapter.toJson(value))))
    }

    /**
     * Position is the index in the given list, e.g. [a, b, c] get 0, 1, 2, which keeps child reads
     * in list order.
     */
    private fun entries(items: List<T>, id: (T) -> Long, parentId: (T) -> Long) = items.mapIndexed { index, item ->
        CacheEntry(kind, id(item), parentId(item), index, adapter.toJson(item))
    }

    /**
     * Only inserts or replaces; rows missing from items stay.
     */
    suspend fun putAll(items: List<T>, id: (T) -> Long, parentId: (T) -> Long) = dao.insert(entries(items, id, parentId))

    /**
     * The parent's old children are deleted first, so the stored set matches items exactly.
     */
    suspend fun replaceChildren(parentId: Long, items: List<T>, id: (T) -> Long) =
        dao.replaceChildren(kind, parentId, entries(items, id) { parentId })

    suspend fun clear() = dao.deleteAll(kind)
}

@Singleton
class JsonStores @Inject constructor(private val dao: CacheDao, private val moshi: Moshi) {

    fun <T : Any> of(kind: String, type: Class<T>): JsonStore<T> = JsonStore(dao, kind, moshi.adapter(type))

    /**
     * Builds a List<T> adapter, so a whole list is stored as one JSON row.
     */
    fun <T : Any> listOf(kind: String, type: Class<T>): JsonStore<List<T>> =
        JsonStore(dao, kind, moshi.adapter(Types.newParameterizedType(List::class.java, type)))
}
