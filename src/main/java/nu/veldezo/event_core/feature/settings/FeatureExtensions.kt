/*
 * Runs the block only when FeatureFlags reports this feature enabled.
 */
package nu.veldezo.event_core.feature.settings

import config.FeatureFlags
import nu.veldezo.event_core.global.Feature

fun Feature.applyIfEnabled(block: () -> Unit) {
    if (FeatureFlags.isEnabled(this)) {
        block()
    }
}
