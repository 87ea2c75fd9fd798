/*
 * A user profile read from JSON, with snake_case keys mapped onto Kotlin names. It also derives
 * display values from the first and last names.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nu.veldezo.shared.data.model.Gender
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class Profile(
    val id: Long,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    val email: String? = null,
    @Json(name = "date_of_birth") val birthDate: String? = null,
    val gender: Gender? = null,
    @Json(name = "country") val countryCode: String? = null,
    val avatarUrl: String? = null,
    val identifier: String? = null,
    val isPrivate: Boolean = false,
    val isCompleted: Boolean = false,
    val isCapHost: Boolean = false,
    val hasAdapterAccount: Boolean = false,
    val customer: String? = null,
    val participant: Participant? = null,
    @Json(name = "event_settings") val eventSettings: EventSettings? = null,
    val customSettings: Map<String, String>? = null
) {
    /**
     * Parsed as an ISO date, so a malformed string throws DateTimeParseException when this is
     * read.
     */
    val dateOfBirth: LocalDate?
        get() = birthDate?.let { LocalDate.parse(it) }

    /**
     * Null and blank parts are dropped. For example, "Ann" with a null last name gives "Ann", and
     * two missing names give an empty string.
     */
    val fullName: String
        get() = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    val hasName: Boolean
        get() = fullName.isNotEmpty()

    /**
     * Takes the first non-space letter of each name, uppercased. For example, "ann" and " de
     * vries" give "AD"; a blank name adds nothing.
     */
    fun initials(): String =
        listOfNotNull(firstName, lastName).mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }
            .joinToString("")

    /**
     * Returns null when customSettings is absent or lacks the key.
     */
    fun getSetting(key: String): String? = customSettings?.get(key)
}
