/*
 * A race participant read from JSON, plus helpers that choose where navigation goes for them.
 * navigationAction picks ShareResultAction once the race state is AFTER, and TrackingAction with
 * the race id otherwise. directions wraps that choice as NavDirections.
 */
package nu.veldezo.event_core.data.model

import android.os.Bundle
import androidx.navigation.NavDirections
import com.squareup.moshi.JsonClass
import navigation.NavigationAction
import navigation.actions.ShareResultAction
import navigation.actions.TrackingAction

@JsonClass(generateAdapter = true)
data class Participant(
    val id: Long,
    val race: Race,
    val isFollowing: Boolean = false,
    val monogram: String? = null,
    val name: String? = null,
    val club: String? = null,
    val team: String? = null,
    val state: State = State()
) {
    @JsonClass(generateAdapter = true)
    data class State(
        val order: Int? = null
    )

    val raceId: Long
        get() = race.id

    val followed: Boolean
        get() = isFollowing

    fun navigationAction(): NavigationAction =
        if (race.raceState == RaceState.AFTER) ShareResultAction(id) else TrackingAction(id, raceId)

    /**
     * Adapts the chosen NavigationAction to the NavDirections interface by forwarding its action
     * id and arguments.
     */
    fun directions(): NavDirections {
        val action = navigationAction()
        return object : NavDirections {
            override fun getActionId(): Int = action.actionId
            override fun getArguments(): Bundle = action.arguments
        }
    }
}
