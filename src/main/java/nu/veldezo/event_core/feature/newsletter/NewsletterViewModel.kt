/*
 * Holds the newsletter sheet's state: the repository used for the subscribe call and a subscribed
 * flag that the fragment sets and observes through asLiveData.
 */
package nu.veldezo.event_core.feature.newsletter

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import extensions.asLiveData
import repository.ProfileApi

@HiltViewModel
class NewsletterViewModel @Inject constructor(val repository: ProfileApi) : BaseViewModel() {

    val subscribed = MutableLiveData<Boolean>()
    val subscribedState = subscribed.asLiveData()
}
