/*
 * Holds a participant's name, club and team, with a Moshi adapter generated for JSON parsing.
 */
package participant

import android.content.Context
import com.squareup.moshi.JsonClass
import events.tracx.mylapscuco2022.R

@JsonClass(generateAdapter = true)
data class ParticipantInfo(
    val firstName: String? = null,
    val lastName: String? = null,
    val club: String? = null,
    val team: String? = null
) {
    /**
     * Blank parts are dropped, so "Ann" with " " gives "Ann". If no part is left, the unnamed
     * resource string is used.
     */
    fun getName(context: Context): String =
        listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
            .ifEmpty { context.getString(R.string.participant_unnamed) }
}
