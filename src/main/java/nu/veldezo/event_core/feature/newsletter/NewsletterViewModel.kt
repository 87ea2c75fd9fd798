package nu.veldezo.event_core.feature.newsletter

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import extensions.asLiveData
import repository.ProfileApi

class NewsletterViewModel @ViewModelInject constructor(val repository: ProfileApi) : BaseViewModel() {

    /**
     * Written by the fragment after a subscribe succeeds; read through subscribedState.
     */
    val subscribed = MutableLiveData<Boolean>()
    val subscribedState = subscribed.asLiveData()
}
