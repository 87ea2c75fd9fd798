package settings.dateofbirth

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.m(value: T) = postValue(value)
