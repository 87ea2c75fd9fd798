/*
 * Keeps each event's settings as JSON by event id. saveLocalSettings writes a local copy,
 * updateSettings sends changed fields to the server and caches the reply, and Dao or DataSource
 * read them back.
 */
package repository

import androidx.lifecycle.LiveData
import app.prefs.AuthStorage
import entity.SettingsData
import network.EventApi
import nu.veldezo.event_core.data.model.EventSettings
import results.ResultState
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventSettingsRepository @Inject constructor(
    private val api: EventApi,
    private val eventSelection: EventSelection,
    stores: JsonStores
) {
    private val store = stores.of("event_settings", SettingsData::class.java)

    val eventSettingsDao = Dao()

    val settingsDataSource = DataSource()

    inner class Dao {
        suspend fun getSettings(eventId: Long): SettingsData? = store.get(eventId)

        suspend fun insertSettings(settings: SettingsData) = store.put(settings.eventId, settings)
    }

    inner class DataSource {
        fun settings(eventId: Long): LiveData<SettingsData?> = store.observe(eventId)
    }

    suspend fun saveLocalSettings(settings: EventSettings): Result<Unit> {
        val eventId = eventSelection.get()
        // The local write also goes through request, so its outcome comes back as a Result like
        // the network calls.
        return request { eventSettingsDao.insertSettings(SettingsData(eventId, settings)) }
    }

    suspend fun updateSettings(fields: Map<String, Any?>): ResultState<SettingsData> {
        // Read once, so the reply is cached under the same event the update was sent for even if
        // the selection changes meanwhile.
        val eventId = eventSelection.get()
        val result = request {
            SettingsData(eventId, api.updateSettings(eventId, AuthStorage.getUniqueIdentifier(), fields))
        }
        // Cached only on success; the Result becomes a ResultState either way.
        result.getOrNull()?.let { eventSettingsDao.insertSettings(it) }
        return result.toState()
    }
}
