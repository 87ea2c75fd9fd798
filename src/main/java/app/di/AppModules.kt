/*
 * Gathers the app's Koin definitions into one list of modules: view models, the repository,
 * network services, analytics, JSON and HTTP setup, and database storage.
 */
package app.di

import nu.veldezo.sportid.data.db.SportIdDatabase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import storage.SportDataStore

object AppModules {
	val modules: List<Module> = listOf(
		module {
			viewModel(definition = MainViewModelProvider)
			viewModel(definition = ImageViewModelProvider)
		},
		module {
			single(definition = RepositoryProvider)
		},
		module {
			factory(definition = AuthenticationServiceProvider)
			factory(definition = LocationServiceProvider)
		},
		module {
			single(definition = AnalyticsProvider)
		},
		module {
			// Moshi is a factory, so each lookup builds a new one, while the Retrofit single keeps
			// the first it gets.
			factory(named("sport_id"), MoshiProvider)
			single(named("sport_id"), definition = RetrofitProvider)
		},
		module {
			single {
				SportIdDatabase.getInstance(get())
			}
			// The data store comes from the single database, so both share one database instance.
			single<SportDataStore> {
				get<SportIdDatabase>().sportDataStore()
			}
		})
}
