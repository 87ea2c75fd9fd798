/*
 * Holds an optional value of any type together with a fixed flag and an integer flags field.
 */
package base

open class Duration<T>(
    val value: T?,
    val fixed: Boolean,
    val flags: Int
)
