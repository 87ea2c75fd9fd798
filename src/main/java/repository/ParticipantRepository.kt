/*
 * Fetches participants and caches them as JSON: each one under its id with its race as parent,
 * plus per-event lists of followed and of all participants. Every successful single-participant
 * response passes through store, which keeps the followed list in step with the isFollowing flag.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.EventApi
import nu.veldezo.event_core.data.model.Participant
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ParticipantRepository @Inject constructor(
    private val api: EventApi,
    private val eventSelection: EventSelection,
    stores: JsonStores
) {
    val storage = stores.of("participant", Participant::class.java)

    private val followed = stores.listOf("followed_participants", Participant::class.java)

    private val eventParticipants = stores.listOf("event_participants", Participant::class.java)

    val dao = Dao()

    inner class Dao {
        suspend fun get(participantId: Long): Participant? = storage.get(participantId)

        fun getByRace(raceId: Long): LiveData<List<Participant>> = storage.observeChildren(raceId)

        fun observeParticipants(): LiveData<List<Participant>?> = followed.observe(eventSelection.get())
    }

    /**
     * Emits the cached participant first, then refreshes it from the server. A successful fetch
     * writes the cache, which in turn updates the emitted source.
     */
    fun getParticipant(participantId: Long): LiveData<Participant> = liveData {
        @Suppress("UNCHECKED_CAST")
        emitSource(storage.observe(participantId) as LiveData<Participant>)
        fetch(participantId)
    }

    fun observeParticipant(participantId: Long): LiveData<Participant> = getParticipant(participantId)

    suspend fun fetch(participantId: Long): Result<Participant> = store(request { api.getParticipant(participantId) })

    /**
     * On success, caches the list per event and each participant under its race for getByRace. On
     * failure, returns the last cached list or an empty one.
     */
    suspend fun loadEventParticipants(eventId: Long): List<Participant> =
        request { api.getEventParticipants(eventId) }.getOrNull()
            ?.also { list ->
                eventParticipants.put(eventId, list)
                // Position is the index in the whole event list, so each race's children keep the
                // order they had in it.
                storage.putAll(list, { it.id }, { it.raceId })
            }
            ?: eventParticipants.get(eventId).orEmpty()

    suspend fun refresh(): Result<List<Participant>> {
        val eventId = eventSelection.get()
        val result = request { api.getFollowedParticipants(eventId) }
        // Caches the same way, but for the selected event's followed participants. The Result is
        // returned whether or not it succeeded.
        result.getOrNull()?.let { list ->
            followed.put(eventId, list)
            storage.putAll(list, { it.id }, { it.raceId })
        }
        return result
    }

    suspend fun follow(participantId: Long, options: Map<String, Any?>?): Result<Participant> =
        store(request { api.followParticipant(participantId, options.orEmpty()) })

    suspend fun unfollow(participantId: Long): Result<Participant> =
        store(request { api.unfollowParticipant(participantId) })

    fun toggleFollowParticipant(participant: Participant): Flow<Participant> = flow {
        // Emits only on success; a failed call completes the flow empty.
        val result = if (participant.isFollowing) unfollow(participant.id) else follow(participant.id, null)
        result.getOrNull()?.let { emit(it) }
    }

    private suspend fun store(result: Result<Participant>): Result<Participant> {
        result.getOrNull()?.let {
            storage.put(it.id, it, it.raceId)
            val eventId = eventSelection.get()
            // Any older copy of this participant is dropped first, then it is appended if
            // followed. For example, [A, B] with B unfollowed gives [A], and C followed gives [A,
            // C].
            val list = followed.get(eventId).orEmpty().filter { old -> old.id != it.id }
            followed.put(eventId, if (it.isFollowing) list + it else list)
        }
        return result
    }
}
