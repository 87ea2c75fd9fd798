/*
 * Exposes every Feature constant, in declaration order, as a list set once when the view model is
 * created.
 */
package nu.veldezo.event_core.feature.settings.feature

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import nu.veldezo.event_core.global.Feature

class SettingsFeaturesViewModel : BaseViewModel() {
    val features: LiveData<List<Feature>> = MutableLiveData(Feature.values().toList())
}
