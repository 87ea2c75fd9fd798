/*
 * Process-wide mutable slot for the KoinApplication that SportIdKoinComponent resolves
 * dependencies from.
 */
package app.di

import org.koin.core.KoinApplication

object KoinContextHolder {
    var koinApplication: KoinApplication? = null
}
