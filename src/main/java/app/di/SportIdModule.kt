package app.di

import api.SportApi
import org.koin.core.module.Module

/**
 * Module that holds the api instance definition
 */
class SportIdModule(private val instance: SportApi) : (Module) -> Unit {
    override operator fun invoke(module: Module) {
        // Registered as a single, so every lookup gets the supplied api instance.
        module.single(definition = ConstantDefinition(instance))
    }
}
