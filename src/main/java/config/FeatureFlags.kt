/*
 * Runtime feature switches that combine stored preferences with an in-memory block list.
 */
package config

import events.tracx.mylapscuco2022.BuildConfig
import nu.veldezo.event_core.global.Feature
import preferences.AppPreferences

object FeatureFlags {
    @JvmField
    val HAS_PROFILE_IMAGE_STEP = BuildConfig.HAS_PROFILE_IMAGE_STEP

    private val disabled = mutableSetOf<Feature>()

    /**
     * A feature is on only if preferences enable it and disable has not been called for it;
     * disabling lasts as long as the process.
     */
    fun isEnabled(feature: Feature) = feature !in disabled && feature in AppPreferences.getEnabledFeatures()

    fun disable(feature: Feature) {
        disabled += feature
    }
}
