/*
 * Name and optional value of one analytics user property.
 */
package analytics

data class UserProperty(val name: String, val value: String?)
