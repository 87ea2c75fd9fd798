// Stand-in for Firebase Cloud Messaging: the real one needs Google Play services and Google's
// servers, which this machine lacks. The token is made here, at random, and kept for the life of
// the process.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val currentToken by lazy { UUID.randomUUID().toString().replace("-", "") }

    /** The push token of this install, the task done at once. */
    val token: Task<String>
        get() = Task(currentToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
