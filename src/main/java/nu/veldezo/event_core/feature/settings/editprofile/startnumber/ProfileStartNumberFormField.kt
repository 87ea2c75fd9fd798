/*
 * Identifies start-number form fields; START_NUMBER is its one constant.
 */
package nu.veldezo.event_core.feature.settings.editprofile.startnumber

enum class ProfileStartNumberFormField {
    START_NUMBER
}
