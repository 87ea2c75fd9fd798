package tracking

import j4.a_2.d_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeOnCallback(private val continuation: Continuation<Unit>) :
    d_2 {
    /**
     * Wakes the suspended coroutine with no value; must fire only once.
     */
    override fun a() {
        continuation.resume(Unit)
    }
}
