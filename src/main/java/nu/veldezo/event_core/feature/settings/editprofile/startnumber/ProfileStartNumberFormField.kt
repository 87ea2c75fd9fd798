package nu.veldezo.event_core.feature.settings.editprofile.startnumber

/** The start number form's fields, to point at the one in error. */
enum class ProfileStartNumberFormField {
    START_NUMBER
}
