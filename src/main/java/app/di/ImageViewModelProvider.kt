/*
 * Builds the image view model for Koin, handing it the single sport repository resolved from the
 * same scope; parameters are ignored.
 */
package app.di

import nu.veldezo.sportid.image.ImageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.SportRepository

object ImageViewModelProvider: Function2<Scope, ParametersHolder, ImageViewModel> {
	override operator fun invoke(scope: Scope, parameters: ParametersHolder): ImageViewModel {
		return ImageViewModel(scope.get<SportRepository>())
	}
}
