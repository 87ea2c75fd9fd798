package flags

import nu.veldezo.event_core.global.Feature

abstract class FeatureFlag<T> {
    var feature: Feature? = null
        private set

    fun set(feature: Feature) {
        this.feature = feature
    }
}
