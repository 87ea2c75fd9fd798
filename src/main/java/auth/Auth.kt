/*
 * Holds a global, replaceable logout handler that stays null until something assigns one.
 */
package auth

object Auth {

    var logoutHandler: LogoutHandler? = null

    fun interface LogoutHandler {
        suspend fun logout()
    }
}
