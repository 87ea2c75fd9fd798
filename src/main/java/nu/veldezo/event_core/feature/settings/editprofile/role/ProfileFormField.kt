/*
 * Names the profile form's fields; ROLE is its one constant.
 */
package nu.veldezo.event_core.feature.settings.editprofile.role

enum class ProfileFormField {
    ROLE
}
