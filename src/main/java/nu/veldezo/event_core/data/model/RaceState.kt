package nu.veldezo.event_core.data.model

/** Where a race stands: not started, running, or finished. */
enum class RaceState {
    BEFORE,
    DURING,
    AFTER
}
