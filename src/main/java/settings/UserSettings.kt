/*
 * An injectable class with no state or behaviour.
 */
package settings

import javax.inject.Inject

class UserSettings @Inject constructor()
