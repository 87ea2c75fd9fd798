package auth

/** Where the settings screen hands a sign-out request. */
object Auth {

    /** Set by the screen that owns the session; null until then. */
    var logoutHandler: LogoutHandler? = null

    fun interface LogoutHandler {
        suspend fun logout()
    }
}
