/*
 * The speed unit choice, kilometres or miles per hour, carrying no data.
 */
package nu.veldezo.event_core.data.model

enum class UnitSpeed {
    KILOMETERS_PER_HOUR,
    MILES_PER_HOUR
}
