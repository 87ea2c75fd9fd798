package tracking

import j4.a_2
import j4.b_2
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class DelegatingListener(
    private val continuation: CancellableContinuation<a_2?>
) :
    b_2 {
    /**
     * Resumes the waiting coroutine with the result; must fire only once.
     */
    override fun a(result: a_2) {
        continuation.resume(result)
    }
}
