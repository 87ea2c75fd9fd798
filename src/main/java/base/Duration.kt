package base

/** A duration setting: the value (none when null), whether it is fixed, and its flags. */
open class Duration<T>(
    val value: T?,
    val fixed: Boolean,
    val flags: Int
)
