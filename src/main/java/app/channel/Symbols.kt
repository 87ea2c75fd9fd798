/*
 * Shared sentinel symbols that channel operations return to signal result states.
 */
package app.channel

import common.Symbol

@JvmField
val EMPTY = Symbol("EMPTY")

@JvmField
val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")

@JvmField
val POLL_FAILED = Symbol("POLL_FAILED")
