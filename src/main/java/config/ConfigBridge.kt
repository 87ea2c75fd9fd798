/*
 * Injectable access to the app's version name and version code taken from BuildConfig.
 */
package config

import events.tracx.mylapscuco2022.BuildConfig
import javax.inject.Inject

class ConfigBridge @Inject constructor() {
    fun version(): String = BuildConfig.VERSION_NAME

    fun build(): Int = BuildConfig.VERSION_CODE
}
