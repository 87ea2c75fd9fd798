package navigation

enum class AlertAction {
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
