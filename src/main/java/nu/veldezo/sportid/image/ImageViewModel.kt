package nu.veldezo.sportid.image

import androidx.lifecycle.ViewModel
import repository.SportRepository

/** SportID's image view model, over the same repository as MainViewModel; no screen of the app calls it yet. */
class ImageViewModel(val repository: SportRepository) : ViewModel()
