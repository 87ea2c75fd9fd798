/*
 * Builds the unit picker's items for distance, speed and temperature, each marked selected when it
 * matches the stored preference. select writes the choice with the matching writer and then
 * rebuilds the whole list from preferences.
 */
package nu.veldezo.event_core.feature.settings.units

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import extensions.edit
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed
import nu.veldezo.event_core.data.model.UnitTemperature
import preferences.AppPreferences
import preferences.UnitDistanceWriter
import preferences.UnitSpeedWriter
import preferences.UnitTemperatureWriter
import settingsunits.UnitItem

class SettingsUnitsViewModel : BaseViewModel() {

    private val mutableUnits = MutableLiveData(unitItems())
    val units: LiveData<List<UnitItem>> = mutableUnits

    fun select(unit: Enum<*>) {
        // Any enum that is not one of the three unit types is ignored.
        val writer = when (unit) {
            is UnitDistance -> UnitDistanceWriter(unit)
            is UnitSpeed -> UnitSpeedWriter(unit)
            is UnitTemperature -> UnitTemperatureWriter(unit)
            else -> return
        }
        AppPreferences.defaultPreferences.edit(action = writer)
        mutableUnits.value = unitItems()
    }

    private fun unitItems(): List<UnitItem> {
        val preferences = AppPreferences.defaultPreferences
        // An unset preference counts as the first constant, so that constant shows as selected.
        val speed = preferences.getString("unit_speed", UnitSpeed.values().first().name)
        val temperature = preferences.getString("unit_temperature", UnitTemperature.values().first().name)
        // Distance is compared through getUnitDistance, while speed and temperature are compared
        // by constant name.
        return UnitDistance.values().map { UnitItem(it, it == AppPreferences.getUnitDistance()) } +
            UnitSpeed.values().map { UnitItem(it, it.name == speed) } +
            UnitTemperature.values().map { UnitItem(it, it.name == temperature) }
    }
}
