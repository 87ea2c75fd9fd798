package aa

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class c_2(val completion: y9.d_2<Any?>) : y9.d_2<Any?> {

    override val context: CoroutineContext
        get() = completion.context

    abstract fun p(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            p(result.getOrThrow())
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) completion.resumeWith(Result.success(outcome))
    }
}
