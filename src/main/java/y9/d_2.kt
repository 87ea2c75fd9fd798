package y9

/** The coroutine library's continuation under its short name. */
typealias d_2<T> = kotlin.coroutines.Continuation<T>
