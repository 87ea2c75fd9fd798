/*
 * Analytics event holding a name, its properties and user properties. The extra constructor drops
 * user properties when bit value 4 of mask is set and turns a null list into an empty one.
 */
package analytics

class AnalyticsEvent(
    val event: String,
    val properties: EventProperties,
    val userProperties: List<UserProperty> = emptyList(),
) {
    constructor(event: String, properties: EventProperties, userProperties: List<UserProperty>?, mask: Int) :
        this(event, properties, if (mask and 4 != 0) emptyList() else userProperties.orEmpty())
}
