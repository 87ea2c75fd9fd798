package navigation

/** The button that closed an alert dialog. */
enum class AlertAction {
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
