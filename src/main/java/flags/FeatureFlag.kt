package flags

import nu.veldezo.event_core.global.Feature

/** Base of a flag raised for a feature; T is the kind of value the flag reports. */
abstract class FeatureFlag<T> {
    /** The feature the flag was last set for, null until then. */
    var feature: Feature? = null
        private set

    fun set(feature: Feature) {
        this.feature = feature
    }
}
