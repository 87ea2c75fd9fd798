/*
 * The temperature unit choice, Celsius or Fahrenheit, carrying no data.
 */
package nu.veldezo.event_core.data.model

enum class UnitTemperature {
    CELSIUS,
    FAHRENHEIT
}
