package nu.veldezo.event_core.feature.image_overlay

/** Which screen's introduction the image overlay shows. */
enum class ImageOverlayType {
    TIMELINE,
    TRACKING
}
