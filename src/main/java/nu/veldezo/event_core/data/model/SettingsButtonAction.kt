/*
 * Plain constants naming the settings buttons. They carry no data, so each caller decides what to
 * do for each value.
 */
package nu.veldezo.event_core.data.model

enum class SettingsButtonAction {
    REGISTER,
    LOG_IN,
    EDIT_PROFILE,
    LOG_OUT,
    APPEARANCE,
    UNITS,
    PRIVACY_POLICY,
    ADD_CONSENT,
    FEEDBACK,
    TERMS_OF_USE,
    ABOUT,
    IMAGE,
    NAME,
    DATE_OF_BIRTH,
    EMAIL,
    PASSWORD,
    GENDER,
    NATIONALITY,
    ROLE,
    START_NUMBER,
    DELETE_PROFILE
}
