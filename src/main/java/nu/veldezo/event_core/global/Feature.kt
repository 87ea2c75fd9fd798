/*
 * Names the optional app features that feature flags can switch on or off.
 */
package nu.veldezo.event_core.global

enum class Feature {
    LIVE_TRACKING
}
