package analytics

/** A property of the user that analytics keeps with every later event (e.g. signed_in). */
data class UserProperty(val name: String, val value: String?)
