package participant

import android.content.Context
import com.squareup.moshi.JsonClass
import events.tracx.mylapscuco2022.R

/** What a participant's detail screen shows about them. */
@JsonClass(generateAdapter = true)
data class ParticipantInfo(
    val firstName: String? = null,
    val lastName: String? = null,
    val club: String? = null,
    val team: String? = null
) {
    /** The full name, or a plain "Participant" when no name is known. */
    fun getName(context: Context): String =
        listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
            .ifEmpty { context.getString(R.string.participant_unnamed) }
}
