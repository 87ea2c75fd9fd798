/*
 * A KoinComponent that resolves from KoinContextHolder instead of the global Koin context, and
 * throws IllegalStateException until the holder is set.
 */
package app.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface SportIdKoinComponent : KoinComponent {

    override fun getKoin(): Koin {
        return KoinContextHolder.koinApplication
            ?.koin
            ?: throw IllegalStateException("SportIdKoinContext not initialized, initialize has not been called yet")
    }
}
