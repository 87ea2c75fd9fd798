/*
 * Plain constants naming the settings toggles; they carry no data.
 */
package nu.veldezo.event_core.data.model

enum class SettingsSwitchAction {
    NEWSLETTER,
    GENERAL_UPDATES,
    LIVE_TRACKING_UPDATES,
    PRIVATE_ACCOUNT
}
