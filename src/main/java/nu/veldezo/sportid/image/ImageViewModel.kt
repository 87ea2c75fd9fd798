/*
 * A ViewModel that only exposes the SportRepository it was constructed with.
 */
package nu.veldezo.sportid.image

import androidx.lifecycle.ViewModel
import repository.SportRepository

class ImageViewModel(val repository: SportRepository) : ViewModel()
