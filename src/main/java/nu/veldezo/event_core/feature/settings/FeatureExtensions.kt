package nu.veldezo.event_core.feature.settings

import config.FeatureFlags
import nu.veldezo.event_core.global.Feature

/** Runs block only while the feature is enabled. */
fun Feature.applyIfEnabled(block: () -> Unit) {
    if (FeatureFlags.isEnabled(this)) {
        block()
    }
}
