/*
 * The distance unit choice. MILES switches Poi.formatDistance to miles.
 */
package nu.veldezo.event_core.data.model

enum class UnitDistance {
    KILOMETERS,
    MILES
}
