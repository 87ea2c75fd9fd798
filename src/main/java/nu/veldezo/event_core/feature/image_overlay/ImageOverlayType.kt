/*
 * Enumerates the two image overlay kinds, timeline and tracking.
 */
package nu.veldezo.event_core.feature.image_overlay

enum class ImageOverlayType {
    TIMELINE,
    TRACKING
}
