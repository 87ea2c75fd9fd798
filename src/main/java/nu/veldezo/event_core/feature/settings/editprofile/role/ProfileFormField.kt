package nu.veldezo.event_core.feature.settings.editprofile.role

/** The edit-profile form's fields, to point at the one in error. */
enum class ProfileFormField {
    ROLE
}
