/*
 * Builds the main view model, resolving its saved state handle, the single repository and the
 * single analytics tracker from the Koin scope; parameters are ignored.
 */
package app.di

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import core.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.SportRepository

object MainViewModelProvider: Function2<Scope, ParametersHolder, MainViewModel> {
	override operator fun invoke(scope: Scope, parameters: ParametersHolder): MainViewModel {
		return MainViewModel(scope.get<SavedStateHandle>(), scope.get<SportRepository>(), scope.get<AnalyticsTracker>())
	}
}
