package app.channel

import common.Symbol

/** The buffer holds no element. */
@JvmField
val EMPTY = Symbol("EMPTY")

/** The element was buffered or handed to a receiver. */
@JvmField
val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")

/** Nothing was there to poll. */
@JvmField
val POLL_FAILED = Symbol("POLL_FAILED")
