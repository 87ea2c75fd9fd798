package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nu.veldezo.shared.data.model.Gender
import java.time.LocalDate

/** The signed-in user's profile. */
@JsonClass(generateAdapter = true)
data class Profile(
    val id: Long,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    val email: String? = null,
    /** ISO date, e.g. "1990-03-05". */
    @Json(name = "date_of_birth") val birthDate: String? = null,
    val gender: Gender? = null,
    @Json(name = "country") val countryCode: String? = null,
    val avatarUrl: String? = null,
    val identifier: String? = null,
    val isPrivate: Boolean = false,
    val isCompleted: Boolean = false,
    /** The right to take the host role. */
    val isCapHost: Boolean = false,
    val hasAdapterAccount: Boolean = false,
    val customer: String? = null,
    val participant: Participant? = null,
    @Json(name = "event_settings") val eventSettings: EventSettings? = null,
    /** Event-specific switches, e.g. "show_start_number_card" to "1". */
    val customSettings: Map<String, String>? = null
) {
    val dateOfBirth: LocalDate?
        get() = birthDate?.let { LocalDate.parse(it) }

    val nationality: String?
        get() = countryCode

    /** First and last name, each when present. */
    val fullName: String
        get() = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    val rawName: String
        get() = fullName

    val hasName: Boolean
        get() = fullName.isNotEmpty()

    /** The event settings under the other names the screens read them by. */
    val settings: EventSettings?
        get() = eventSettings

    val preferences: EventSettings?
        get() = eventSettings

    val k: EventSettings?
        get() = eventSettings

    fun fullName(): String = fullName

    /** The first letters of the first and last name, e.g. "JD" for John Doe. */
    fun initials(): String =
        listOfNotNull(firstName, lastName).mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }
            .joinToString("")

    /** What the avatar placeholder shows: the initials. */
    fun displayName(): String = initials()

    fun getSetting(key: String): String? = customSettings?.get(key)
}
