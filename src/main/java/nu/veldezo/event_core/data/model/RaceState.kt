/*
 * The phase of a race. Race defaults to BEFORE, and AFTER switches Participant navigation to
 * results.
 */
package nu.veldezo.event_core.data.model

enum class RaceState {
    BEFORE,
    DURING,
    AFTER
}
