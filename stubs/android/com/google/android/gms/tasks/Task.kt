// Stand-in for Google Play services' Task: the real one ships with Google Play services, which
// this machine lacks. The stand-ins that hand one out complete it at once.
package com.google.android.gms.tasks

/** Called with the result of a successful task. */
fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

/** A task already finished with [result]; listeners added to it run at once. */
class Task<T>(private val result: T) {
    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        listener.onSuccess(result)
        return this
    }
}
