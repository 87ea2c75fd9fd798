package app.global

import flags.FeatureFlag
import nu.veldezo.event_core.global.Feature

object FeatureEnabledFlag : FeatureFlag<Boolean>() {

    /** Every feature is reported as enabled. */
    fun isFeatureEnabled(feature: Feature): Boolean {
        // The feature argument is ignored; no flag value is consulted.
        return true
    }
}
