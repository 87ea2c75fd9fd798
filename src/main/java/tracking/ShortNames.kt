package tracking

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

// The library members that the tracking code calls by their short names.

/** The fragment's context. */
fun Fragment.k0(): Context = requireContext()

/** The lifecycle owner of the fragment's view. */
fun Fragment.E(): LifecycleOwner = viewLifecycleOwner

/** The current value. */
fun <T> LiveData<T>.d(): T? = value

/** Removes the observers that owner added. */
fun <T> LiveData<T>.l(owner: LifecycleOwner) = removeObservers(owner)

/** Posts value to the main thread. */
fun <T> MutableLiveData<T>.m(value: T) = postValue(value)
