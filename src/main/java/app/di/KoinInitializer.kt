/*
 * Sets up a KoinApplication by binding the application context and then loading one module that
 * exposes the given SportApi, together with every module in AppModules.
 */
package app.di

import android.content.Context
import api.SportApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.module

class KoinInitializer(private val context: Context, private val dependency: SportApi) : (KoinApplication) -> Unit {
    override operator fun invoke(koinApp: KoinApplication) {
        koinApp.androidContext(context.applicationContext)
        koinApp.modules(
            module(moduleDeclaration = SportIdModule(dependency)),
            *AppModules.modules.toTypedArray()
        )
    }
}
