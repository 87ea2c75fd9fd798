/*
 * Keeps the signed-in user's profile in a JSON store and syncs it with the event backend. All
 * reads and writes use the single PROFILE key. Each server call that returns a profile goes
 * through fetch or store, which write the profile to the store before returning. Observers of
 * profile() therefore see the new value, and a failed call leaves the cached copy as it was. Reads
 * come either as LiveData from store.observe or as a one-shot suspend get through Dao. Deleting
 * the profile clears the store only after the server call succeeds.
 */
package repository

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.EventApi
import network.ProfileResponse
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import profile.ProfileState
import results.ResultState
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProfileApi @Inject constructor(
    private val api: EventApi,
    private val raceRepository: RaceRepository,
    stores: JsonStores
) {
    val store = stores.of("profile", Profile::class.java)

    /**
     * SupervisorJob keeps one failed refresh() launch from cancelling later ones. Nothing here
     * cancels the scope, so it lives as long as this singleton.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val profileDao = Dao()

    inner class Dao {
        suspend fun getProfile(): Profile? = store.get(PROFILE)
    }

    fun profile(): LiveData<Profile?> = store.observe(PROFILE)

    fun getProfileState(): LiveData<Profile> = @Suppress("UNCHECKED_CAST") (profile() as LiveData<Profile>)

    suspend fun refreshProfile(): Result<Profile> = fetch().map { it.profile }

    fun refresh() {
        scope.launch { refreshProfile() }
    }

    /**
     * The result is Complete only when the server reports no missing fields and the profile is
     * marked completed. For example, isCompleted true with missingFields ["gender"] gives
     * Incomplete. In both cases fetch has already stored the profile.
     */
    suspend fun getProfileNew(): Result<ProfileState> = fetch().map {
        if (it.missingFields.isEmpty() && it.profile.isCompleted) ProfileState.Complete(it.profile)
        else ProfileState.Incomplete(it.profile)
    }

    suspend fun getProfile(): Result<ProfileState> = getProfileNew()

    suspend fun getEvents(): Result<List<Event>> = request { api.getProfileEvents() }

    suspend fun updateProfile(fields: Map<String, Any?>): Result<Profile> = store(request { api.updateProfile(fields) })

    suspend fun updateProfile(profile: Profile) = store.put(PROFILE, profile)

    /**
     * The nested map puts the role under event_settings. A null role is still put in the map as a
     * null value rather than left out.
     */
    suspend fun updateRole(role: ProfileRole?): Result<Profile> = updateProfile(mapOf("event_settings" to mapOf("role" to role)))

    suspend fun updateEventSettings(settings: Map<String, Any?>): ResultState<Profile> = updateProfile(settings).toState()

    /**
     * pin_code is added only when pinCode is non-null, so (true, null) sends just {"isPrivate":
     * true}.
     */
    suspend fun updateIsPrivate(isPrivate: Boolean, pinCode: String?): ResultState<Profile> =
        updateProfile(mapOf("isPrivate" to isPrivate) + (pinCode?.let { mapOf("pin_code" to it) } ?: emptyMap())).toState()

    suspend fun updateNewsletter(subscribed: Boolean): ResultState<Profile> =
        updateProfile(mapOf("event_settings" to mapOf("newsletter" to subscribed))).toState()

    suspend fun subscribeToNewsletter(): Result<Profile> = store(request { api.subscribeToNewsletter() })

    suspend fun patchPreferences(settings: EventSettings): Result<Profile> =
        store(request { api.patchPreferences(settings) })

    suspend fun saveSettings(settings: EventSettings): Result<Profile?> = patchPreferences(settings)

    suspend fun uploadAvatar(avatar: ByteArray): Result<Profile> = store(request {
        api.uploadAvatar(
            MultipartBody.Part.createFormData("avatar", "avatar.jpg", avatar.toRequestBody("image/jpeg".toMediaType()))
        )
    })

    /**
     * The local store is cleared only on success, so a failed delete keeps the cached profile.
     */
    suspend fun deleteProfile(): Result<Unit> {
        val result = request { api.deleteProfile() }
        if (result.isSuccess) store.clear()
        return result
    }

    suspend fun refreshRace(raceId: Long) = raceRepository.loadRace(raceId)

    /**
     * Only the profile part of the response is persisted. missingFields reach callers only through
     * the returned Result.
     */
    private suspend fun fetch(): Result<ProfileResponse> {
        val result = request { api.getProfile() }
        result.getOrNull()?.let { store.put(PROFILE, it.profile) }
        return result
    }

    /**
     * Writes a successful profile and returns the same Result, so callers can wrap any request
     * that yields a Profile in one step.
     */
    private suspend fun store(result: Result<Profile>): Result<Profile> {
        result.getOrNull()?.let { store.put(PROFILE, it) }
        return result
    }

    private companion object {
        /**
         * The one key for every profile read, write and observe, so the store holds at most one
         * profile.
         */
        const val PROFILE = 0L
    }
}
