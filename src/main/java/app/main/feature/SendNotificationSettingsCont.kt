/*
 * Continuation that stores each resumed result, sets the top bit of label, and re-enters
 * MainViewModel.sendNotificationSettings with itself so that suspend call can continue.
 */
package app.main.feature

import coroutines.ContinuationImpl
import kotlin.coroutines.Continuation
import nu.veldezo.event_core.feature.main.MainViewModel

class SendNotificationSettingsCont(
    val model: MainViewModel,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return MainViewModel.sendNotificationSettings(model, null, null, this)
    }
}
