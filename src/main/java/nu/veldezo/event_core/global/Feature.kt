package nu.veldezo.event_core.global

/** The features that a user can turn off. */
enum class Feature {
    LIVE_TRACKING
}
