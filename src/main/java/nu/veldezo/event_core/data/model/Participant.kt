package nu.veldezo.event_core.data.model

import android.os.Bundle
import androidx.navigation.NavDirections
import com.squareup.moshi.JsonClass
import navigation.NavigationAction
import navigation.actions.ShareResultAction
import navigation.actions.TrackingAction

/** A participant of a race, as tracking, rankings and notifications show it. */
@JsonClass(generateAdapter = true)
data class Participant(
    val id: Long,
    val race: Race,
    val isFollowing: Boolean = false,
    val monogram: String? = null,
    val state: State = State()
) {
    /** The participant's live state; order is the position in the race, null before a passing. */
    @JsonClass(generateAdapter = true)
    data class State(
        val order: Int? = null
    )

    val raceId: Long
        get() = race.id

    /** isFollowing under the name the follow toggle reads. */
    val followed: Boolean
        get() = isFollowing

    /** Where tapping the participant leads: the result once the race is over, else tracking. */
    fun navigationAction(): NavigationAction =
        if (race.raceState == RaceState.AFTER) ShareResultAction(id) else TrackingAction(id, raceId)

    /** [navigationAction] as NavController.navigate takes it. */
    fun directions(): NavDirections {
        val action = navigationAction()
        return object : NavDirections {
            override fun getActionId(): Int = action.actionId
            override fun getArguments(): Bundle = action.arguments
        }
    }
}
