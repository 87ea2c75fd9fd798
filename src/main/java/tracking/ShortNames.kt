package tracking

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun Fragment.k0(): Context = requireContext()

fun Fragment.E(): LifecycleOwner = viewLifecycleOwner

fun <T> LiveData<T>.d(): T? = value

fun <T> LiveData<T>.l(owner: LifecycleOwner) = removeObservers(owner)

fun <T> MutableLiveData<T>.m(value: T) = postValue(value)
