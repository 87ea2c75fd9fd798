package analytics

/** One analytics event: its name, parameters, and the user properties that are set with it. */
class AnalyticsEvent(
    val event: String,
    val properties: EventProperties,
    val userProperties: List<UserProperty> = emptyList(),
) {
    /** The defaults in the form Java callers use: bit 2 of mask takes the default user properties. */
    constructor(event: String, properties: EventProperties, userProperties: List<UserProperty>?, mask: Int) :
        this(event, properties, if (mask and 4 != 0) emptyList() else userProperties.orEmpty())
}
